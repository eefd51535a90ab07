/*
 * Gson shape of one inquiry as the server sends it. toInquiry turns it into the Inquiry model, and
 * the date fields stay as the server's strings.
 */
package com.seldavik.wintech.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.wintech.models.Inquiry

// An inquiry as the server sends it.
data class InquiryData(
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @field:SerializedName("customer_id") @field:Expose
    val customerId: Long?,
    @field:SerializedName("category_id") @field:Expose
    val categoryId: Long?,
    @field:SerializedName("title") @field:Expose
    val title: String?,
    @field:SerializedName("description") @field:Expose
    val description: String?,
    @field:SerializedName("status") @field:Expose
    val status: String?,
    @field:SerializedName("status_text") @field:Expose
    val statusText: String?,
    @field:SerializedName("assigned_to") @field:Expose
    val assignedTo: Long?,
    @field:SerializedName("followup_date") @field:Expose
    val followupDate: String?,
    @field:SerializedName("created_at") @field:Expose
    val createdAt: String?
) {
    /**
     * Passes all ten fields by position in declaration order. Inquiry's constructor has to keep
     * this order, or values of the same type would swap with no error, for example title with
     * description, or the Long ids customerId, categoryId and assignedTo.
     */
    fun toInquiry() = Inquiry(id, customerId, categoryId, title, description, status, statusText, assignedTo, followupDate, createdAt)
}
