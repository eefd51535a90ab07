/*
 * Gson wrapper with the usual success flag and message. Only the data object is specific to
 * quotations.
 */
package com.seldavik.wintech.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// The answer of generateQuotation and updateQuotation: the stored quotation's id, number and PDF.
data class QuotationResponse(
    @field:SerializedName("success") @field:Expose
    val success: Boolean,
    @field:SerializedName("message") @field:Expose
    val message: String?,
    @field:SerializedName("data") @field:Expose
    val data: Data?
) {
    /**
     * id is a non-null Long, so if data arrives without an id, Gson leaves it at 0. quotationNo
     * and pdfUrl may be null.
     */
    data class Data(
        @field:SerializedName("id") @field:Expose
        val id: Long,
        @field:SerializedName("quotation_no") @field:Expose
        val quotationNo: String?,
        @field:SerializedName("pdf_url") @field:Expose
        val pdfUrl: String?
    )
}
