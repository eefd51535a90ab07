/*
 * Implements the empty notification repository interface and keeps the injected server API,
 * notification DAO and shared-preferences editor as public properties.
 */
package com.seldavik.wintech.repository.notitifcation

import android.content.SharedPreferences
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.persistance.NotificationDao
import javax.inject.Inject

class NotificationRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val notificationDao: NotificationDao,
    val sharedPrefEditor: SharedPreferences.Editor
) : NotificationRepository
