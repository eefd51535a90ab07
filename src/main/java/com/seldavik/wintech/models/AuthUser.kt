package com.seldavik.wintech.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// role is "admin" or "sales".
@Entity(tableName = "auth_user")
data class AuthUser(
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
    @ColumnInfo(name = "role")
    @field:SerializedName("role") @field:Expose
    val role: String?
) : Serializable
