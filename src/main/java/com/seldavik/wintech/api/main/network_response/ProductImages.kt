/*
 * Gson shape of a product's image list, nested under data.images, where each image has a numeric
 * id and a url.
 */
package com.seldavik.wintech.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductImages(
    @field:SerializedName("success") @field:Expose
    val success: Boolean,
    @field:SerializedName("message") @field:Expose
    val message: String?,
    @field:SerializedName("data") @field:Expose
    val data: Data?
) {
    data class Data(
        @field:SerializedName("images") @field:Expose
        val images: List<Image>?
    )

    /**
     * id is an Int here, while the other answers use Long ids.
     */
    data class Image(
        @field:SerializedName("id") @field:Expose
        val id: Int,
        @field:SerializedName("url") @field:Expose
        val url: String?
    )
}
