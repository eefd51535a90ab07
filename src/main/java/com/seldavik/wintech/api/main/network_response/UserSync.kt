/*
 * Gson shape of a salesman sync: a timestamp plus data.add.sales_man_list of SalesMan records.
 * Unlike the customer and inquiry syncs, it has no remove part.
 */
package com.seldavik.wintech.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.wintech.models.SalesMan

data class UserSync(
    @field:SerializedName("success") @field:Expose
    val success: Boolean,
    @field:SerializedName("message") @field:Expose
    val message: String?,
    @field:SerializedName("timestamp") @field:Expose
    val timestamp: Long,
    @field:SerializedName("data") @field:Expose
    val data: Data?
) {
    /**
     * add may be missing.
     */
    data class Data(
        @field:SerializedName("add") @field:Expose
        val add: Add?
    )

    /**
     * The list may be null as well.
     */
    data class Add(
        @field:SerializedName("sales_man_list") @field:Expose
        val salesManList: List<SalesMan>?
    )
}
