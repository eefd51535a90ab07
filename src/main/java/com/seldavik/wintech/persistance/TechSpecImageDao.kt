/*
 * Stores, deletes and lists technical-specification images.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.TechSpecImage

@Dao
interface TechSpecImageDao {

    /**
     * REPLACE overwrites an image with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<TechSpecImage>)

    /**
     * Int ids, matching TechSpecImage.id. An empty list deletes nothing.
     */
    @Query("DELETE FROM tech_spec_image WHERE id IN (:ids)")
    suspend fun removeTechSpecImageByIdList(ids: List<Int>)

    /**
     * Ordered by id.
     */
    @Query("SELECT * FROM tech_spec_image ORDER BY id")
    suspend fun getTechSpecImageList(): List<TechSpecImage>
}
