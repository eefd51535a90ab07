/*
 * Stores, deletes and reads product categories.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.Category

@Dao
interface CategoryDao {

    /**
     * REPLACE overwrites a category that has the same category_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<Category>)

    /**
     * Filters on category_id, the prefixed column name. An empty list deletes nothing.
     */
    @Query("DELETE FROM category WHERE category_id IN (:ids)")
    suspend fun removeCategoryByIdList(ids: List<Long>)

    /**
     * Returns null when no category has that id.
     */
    @Query("SELECT * FROM category WHERE category_id = :categoryId")
    suspend fun getCategoryById(categoryId: Long): Category?

    @Query("SELECT * FROM category ORDER BY category_name")
    suspend fun getCategory(): List<Category>
}
