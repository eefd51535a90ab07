/*
 * Reads, replaces and clears the key-value settings table.
 */
package com.seldavik.wintech.persistance.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.settings.SettingsEntity

@Dao
interface SettingsDao {

    /**
     * Unordered; callers should look settings up by key.
     */
    @Query("SELECT * FROM settings")
    suspend fun getAppSettingsList(): List<SettingsEntity>

    /**
     * REPLACE overwrites values for keys already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<SettingsEntity>)

    /**
     * Deletes every setting.
     */
    @Query("DELETE FROM settings")
    suspend fun nukeTable()
}
