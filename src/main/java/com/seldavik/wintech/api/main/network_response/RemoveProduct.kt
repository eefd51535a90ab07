/*
 * Gson shape of the answer to removing a product. It echoes the removed product's id under
 * data.product_id.
 */
package com.seldavik.wintech.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoveProduct(
    @field:SerializedName("success") @field:Expose
    val success: Boolean,
    @field:SerializedName("message") @field:Expose
    val message: String?,
    @field:SerializedName("data") @field:Expose
    val data: Data?
) {
    /**
     * productId is nullable.
     */
    data class Data(
        @field:SerializedName("product_id") @field:Expose
        val productId: Long?
    )
}
