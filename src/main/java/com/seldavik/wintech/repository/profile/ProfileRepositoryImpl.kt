/*
 * Implements the empty profile repository interface and keeps the injected server API and the
 * auth-token, region and signed-in-user DAOs as public properties.
 */
package com.seldavik.wintech.repository.profile

import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.persistance.AuthTokenDao
import com.seldavik.wintech.persistance.AuthUserDao
import com.seldavik.wintech.persistance.RegionDao
import javax.inject.Inject

class ProfileRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val authTokenDao: AuthTokenDao,
    val regionDao: RegionDao,
    val authUserDao: AuthUserDao
) : ProfileRepository
