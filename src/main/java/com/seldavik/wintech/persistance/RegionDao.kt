package com.seldavik.wintech.persistance

import androidx.room.Dao

// No region row is read or written yet.
@Dao
interface RegionDao
