/*
 * Holds one salesperson as a row of sales_man and as JSON. Column names and JSON keys match the
 * field names.
 */
package com.seldavik.wintech.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * regionId is a plain column with no declared foreign key, so a row can hold an id that matches no
 * region.
 */
@Entity(tableName = "sales_man")
data class SalesMan(
    @PrimaryKey @ColumnInfo(name = "id")
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @ColumnInfo(name = "name")
    @field:SerializedName("name") @field:Expose
    val name: String?,
    @ColumnInfo(name = "email")
    @field:SerializedName("email") @field:Expose
    val email: String?,
    @ColumnInfo(name = "mobile")
    @field:SerializedName("mobile") @field:Expose
    val mobile: String?,
    @ColumnInfo(name = "region_id")
    @field:SerializedName("region_id") @field:Expose
    val regionId: Long?
) : Serializable
