/*
 * Gson shape of an answer that returns a single changed inquiry under data.inquiry.
 */
package com.seldavik.wintech.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// The answer of assignInquiry and updateInquiryStatus: the inquiry as changed.
data class InquiryUpdateStatus(
    @field:SerializedName("success") @field:Expose
    val success: Boolean,
    @field:SerializedName("message") @field:Expose
    val message: String?,
    @field:SerializedName("data") @field:Expose
    val data: Data?
) {
    /**
     * Still in the server's shape, so convert it with toInquiry before storing.
     */
    data class Data(
        @field:SerializedName("inquiry") @field:Expose
        val inquiry: InquiryData?
    )
}
