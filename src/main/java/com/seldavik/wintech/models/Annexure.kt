package com.seldavik.wintech.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * optionData is JSON text of the form {"options":[{"id":1,"title":"..","qty":0,"price":0,"amount":0}]}.
 */
@Entity(tableName = "annexure")
data class Annexure(
    @PrimaryKey @ColumnInfo(name = "id")
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @ColumnInfo(name = "title")
    @field:SerializedName("title") @field:Expose
    val title: String?,
    @ColumnInfo(name = "category_id")
    @field:SerializedName("category_id") @field:Expose
    val categoryId: Long?,
    @ColumnInfo(name = "option_data")
    @field:SerializedName("option_data") @field:Expose
    val optionData: String?
) : Serializable
