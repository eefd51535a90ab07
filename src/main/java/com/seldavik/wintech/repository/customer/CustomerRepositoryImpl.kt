package com.seldavik.wintech.repository.customer

import android.content.SharedPreferences
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.persistance.AuthUserDao
import com.seldavik.wintech.persistance.CustomerDao
import com.seldavik.wintech.persistance.RegionDao
import com.seldavik.wintech.session.SessionManager
import javax.inject.Inject

class CustomerRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val customerDao: CustomerDao,
    val regionDao: RegionDao,
    val authUserDao: AuthUserDao,
    val sessionManager: SessionManager,
    val sharedPrefEditor: SharedPreferences.Editor,
    val sharedPreferences: SharedPreferences
) : CustomerRepository
