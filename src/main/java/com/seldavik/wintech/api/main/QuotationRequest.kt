package com.seldavik.wintech.api.main

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.wintech.models.Product

/**
 * The JSON body of generateQuotation and updateQuotation. Each product line is a Product with its
 * quantity, price, power, description and annexure_data_list; the three lists are the main, FOC
 * and optional groups. currency is a language tag such as "en-IN".
 */
data class QuotationRequest(
    @field:SerializedName("id") @field:Expose
    val id: Long? = null,
    @field:SerializedName("customer_id") @field:Expose
    val customerId: Long,
    @field:SerializedName("currency") @field:Expose
    val currency: String?,
    @field:SerializedName("products") @field:Expose
    val products: List<Product>,
    @field:SerializedName("foc_products") @field:Expose
    val focProducts: List<Product>,
    @field:SerializedName("optional_products") @field:Expose
    val optionalProducts: List<Product>,
    @field:SerializedName("terms_ids") @field:Expose
    val termsIds: List<Long>
)
