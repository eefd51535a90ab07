package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.Business

@Dao
interface BusinessDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBusinessData(business: Business)

    // There is one business: the one the last sync stored.
    @Query("SELECT * FROM business LIMIT 1")
    suspend fun getBusiness(): Business?
}
