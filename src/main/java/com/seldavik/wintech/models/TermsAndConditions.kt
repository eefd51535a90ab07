/*
 * Holds one terms-and-conditions line as a row of terms_and_conditions and as JSON.
 */
package com.seldavik.wintech.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The property group lives in column terms_group and in the JSON key "group". SQL queries must
 * filter on terms_group.
 */
@Entity(tableName = "terms_and_conditions")
data class TermsAndConditions(
    @PrimaryKey @ColumnInfo(name = "id")
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @ColumnInfo(name = "title")
    @field:SerializedName("title") @field:Expose
    val title: String?,
    @ColumnInfo(name = "terms_group")
    @field:SerializedName("group") @field:Expose
    val group: String?
) : Serializable
