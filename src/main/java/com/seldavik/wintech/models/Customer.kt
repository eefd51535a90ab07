package com.seldavik.wintech.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Columns carry the customer_ prefix so that a join with inquiry keeps every column name apart.
 * stateCode is the tax (GST) state code.
 */
@Entity(tableName = "customer")
data class Customer(
    @PrimaryKey @ColumnInfo(name = "customer_id")
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @ColumnInfo(name = "customer_name")
    @field:SerializedName("name") @field:Expose
    val name: String? = null,
    @ColumnInfo(name = "customer_email")
    @field:SerializedName("email") @field:Expose
    val email: String? = null,
    @ColumnInfo(name = "customer_phone")
    @field:SerializedName("phone") @field:Expose
    val phone: String? = null,
    @ColumnInfo(name = "customer_address")
    @field:SerializedName("address") @field:Expose
    val address: String? = null,
    @ColumnInfo(name = "customer_country")
    @field:SerializedName("country") @field:Expose
    val country: String? = null,
    @ColumnInfo(name = "customer_state_code")
    @field:SerializedName("state_code") @field:Expose
    val stateCode: String? = null,
    @ColumnInfo(name = "customer_tax_number")
    @field:SerializedName("tax_number") @field:Expose
    val taxNumber: String? = null
) : Serializable
