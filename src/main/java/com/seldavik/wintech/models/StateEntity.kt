package com.seldavik.wintech.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// A state of the country with its tax (GST) state code.
@Entity(tableName = "state")
data class StateEntity(
    @PrimaryKey @ColumnInfo(name = "id")
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @ColumnInfo(name = "name")
    @field:SerializedName("name") @field:Expose
    val name: String?,
    @ColumnInfo(name = "code")
    @field:SerializedName("code") @field:Expose
    val code: String?
) : Serializable
