package com.seldavik.wintech.persistance

import androidx.room.Dao

// No notification table is read or written yet.
@Dao
interface NotificationDao
