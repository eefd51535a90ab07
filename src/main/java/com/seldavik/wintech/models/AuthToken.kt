package com.seldavik.wintech.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// The session token of the user whose id is account_pk.
@Entity(tableName = "auth_token")
data class AuthToken(
    @PrimaryKey @ColumnInfo(name = "account_pk")
    @field:SerializedName("account_pk") @field:Expose
    val account_pk: Long,
    @ColumnInfo(name = "token")
    @field:SerializedName("token") @field:Expose
    val token: String?
) : Serializable
