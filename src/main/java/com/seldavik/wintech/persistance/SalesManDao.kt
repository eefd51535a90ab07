/*
 * Stores and lists salespeople.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.SalesMan

@Dao
interface SalesManDao {

    /**
     * REPLACE overwrites a salesperson with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<SalesMan>)

    /**
     * Sorted by name.
     */
    @Query("SELECT * FROM sales_man ORDER BY name")
    suspend fun getSalesmanFromDb(): List<SalesMan>

    /**
     * Runs the same query as getSalesmanFromDb, so both return identical lists.
     */
    @Query("SELECT * FROM sales_man ORDER BY name")
    suspend fun getSalespersonList(): List<SalesMan>
}
