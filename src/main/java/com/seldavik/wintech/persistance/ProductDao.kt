/*
 * Stores, updates, deletes and lists products. One joined read, built elsewhere as a raw query,
 * returns products with their category.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.models.ProductWithCategory

@Dao
interface ProductDao {

    /**
     * Only the constructor columns are written. quantity, category and annexureDataList are never
     * stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<Product>)

    /**
     * REPLACE overwrites a product with the same product_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: Product)

    /**
     * Matches by product_id and changes nothing if that id is absent.
     */
    @Update
    suspend fun update(product: Product)

    /**
     * An empty ids list deletes nothing.
     */
    @Query("DELETE FROM product WHERE product_id IN (:ids)")
    suspend fun removeProductByIdList(ids: List<Long>)

    /**
     * Sorted by name for display.
     */
    @Query("SELECT * FROM product ORDER BY product_name")
    suspend fun getProductData(): List<Product>

    /**
     * Returns an empty list when no product has that category.
     */
    @Query("SELECT * FROM product WHERE product_categoryId = :categoryId ORDER BY product_name")
    suspend fun getProductListByCategoryId(categoryId: Long): List<Product>

    // The query joins product with category, as ProductRepositoryImpl writes it.
    @RawQuery
    suspend fun getProductWithCategory(query: SupportSQLiteQuery): List<ProductWithCategory>
}
