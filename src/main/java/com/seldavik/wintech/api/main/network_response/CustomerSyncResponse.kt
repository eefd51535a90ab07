/*
 * Gson shape of an incremental customer sync. The server sends a timestamp with two sets of
 * changes: add holds whole Customer records and remove holds only ids.
 */
package com.seldavik.wintech.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.wintech.models.Customer

data class CustomerSyncResponse(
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
     * add and remove are separate objects, and either may be missing.
     */
    data class Data(
        @field:SerializedName("add") @field:Expose
        val add: Add?,
        @field:SerializedName("remove") @field:Expose
        val remove: Remove?
    )

    /**
     * Full records, so each can be stored as it stands.
     */
    data class Add(
        @field:SerializedName("customer_list") @field:Expose
        val customerList: List<Customer>?
    )

    /**
     * Only ids, which are enough to delete the matching rows.
     */
    data class Remove(
        @field:SerializedName("customer_ids") @field:Expose
        val customerIds: List<Long>?
    )
}
