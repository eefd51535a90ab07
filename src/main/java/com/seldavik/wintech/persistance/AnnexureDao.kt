/*
 * Stores, deletes and lists rows of the annexure table.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.Annexure

@Dao
interface AnnexureDao {

    /**
     * REPLACE lets a synced row overwrite the stored row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<Annexure>)

    /**
     * An empty ids list matches and deletes nothing.
     */
    @Query("DELETE FROM annexure WHERE id IN (:ids)")
    suspend fun removeAnnexureByIds(ids: List<Long>)

    /**
     * Ordering by id keeps the list stable across reads.
     */
    @Query("SELECT * FROM annexure ORDER BY id")
    suspend fun getAnnexureList(): List<Annexure>
}
