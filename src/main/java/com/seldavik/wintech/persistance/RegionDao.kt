package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Query

@Dao
interface RegionDao {

    @Query("DELETE FROM region")
    suspend fun nukeTable()
}
