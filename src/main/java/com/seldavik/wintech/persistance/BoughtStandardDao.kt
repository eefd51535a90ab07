/*
 * Stores, deletes and lists bought_standard rows.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.BoughtStandard

@Dao
interface BoughtStandardDao {

    /**
     * REPLACE overwrites rows with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<BoughtStandard>)

    /**
     * These ids are Int, unlike the Long ids of most other tables. An empty list deletes nothing.
     */
    @Query("DELETE FROM bought_standard WHERE id IN (:ids)")
    suspend fun removeBoughtStandardByIdList(ids: List<Int>)

    /**
     * Ordered by id.
     */
    @Query("SELECT * FROM bought_standard ORDER BY id")
    suspend fun getBoughtStandardList(): List<BoughtStandard>
}
