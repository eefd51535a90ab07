/*
 * Stores, lists and clears the states table.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.StateEntity

@Dao
interface StateDao {

    /**
     * REPLACE overwrites a state with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<StateEntity>)

    /**
     * Sorted by name.
     */
    @Query("SELECT * FROM state ORDER BY name")
    suspend fun getStateList(): List<StateEntity>

    /**
     * Deletes every row. A later insertAll then leaves only the newly inserted states.
     */
    @Query("DELETE FROM state")
    suspend fun nukeTable()
}
