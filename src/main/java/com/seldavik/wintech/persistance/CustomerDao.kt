/*
 * Upserts, deletes, lists and searches customers. searchCustomers and countCustomers share the
 * MATCH condition, so the count always agrees with the rows that paging walks through.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.Customer

@Dao
interface CustomerDao {

    /**
     * REPLACE overwrites customers with the same customer_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<Customer>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(customer: Customer)

    @Query("DELETE FROM customer WHERE customer_id IN (:ids)")
    suspend fun removeCustomerByIdList(ids: List<Long>)

    @Query("SELECT * FROM customer ORDER BY customer_name")
    suspend fun getCustomers(): List<Customer>

    // One page of the customers whose name, email or phone contains searchWord ("" matches
    // all), by name.
    @Query(
        "SELECT * FROM customer WHERE $MATCH ORDER BY customer_name LIMIT :pageSize OFFSET :offset"
    )
    /**
     * OFFSET counts rows, not pages. For example, pageSize 20 and offset 40 return matches 41 to
     * 60 in name order.
     */
    suspend fun searchCustomers(searchWord: String, pageSize: Int, offset: Int): List<Customer>

    /**
     * The page count is ceil(count / pageSize). For example, 45 matches at 20 per page give 3
     * pages.
     */
    @Query("SELECT COUNT(*) FROM customer WHERE $MATCH")
    suspend fun countCustomers(searchWord: String): Int
}

private const val MATCH = "customer_name LIKE '%' || :searchWord || '%' " +
    "OR customer_email LIKE '%' || :searchWord || '%' OR customer_phone LIKE '%' || :searchWord || '%'"
