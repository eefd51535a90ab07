/*
 * Implements the empty sales person repository interface and keeps the injected server API,
 * salesman and region DAOs and a shared-preferences editor as public properties.
 */
package com.seldavik.wintech.repository.sales_person

import android.content.SharedPreferences
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.persistance.RegionDao
import com.seldavik.wintech.persistance.SalesManDao
import javax.inject.Inject

class SalesPersonRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val salesManDao: SalesManDao,
    val regionDao: RegionDao,
    val sharedPrefEditor: SharedPreferences.Editor
) : SalesPersonRepository
