/*
 * Keeps app settings as key-value rows, one row per key, with the same names in JSON.
 */
package com.seldavik.wintech.models.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * key is the primary key, so inserting an existing key under REPLACE overwrites that key's value.
 */
@Entity(tableName = "settings")
data class SettingsEntity(
    @PrimaryKey @ColumnInfo(name = "key")
    @field:SerializedName("key") @field:Expose
    val key: String,
    @ColumnInfo(name = "value")
    @field:SerializedName("value") @field:Expose
    val value: String?
) : Serializable
