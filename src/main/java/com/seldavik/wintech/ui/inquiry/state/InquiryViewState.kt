/*
 * Holds the inquiry screen's results, from the inquiry list and detail to assignment, status
 * updates, salesmen and category, each null until loaded; copy replaces one field at a time.
 */
package com.seldavik.wintech.ui.inquiry.state

import com.seldavik.wintech.api.main.network_response.InquiryDetail
import com.seldavik.wintech.api.main.network_response.InquiryUpdateStatus
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.InquiryDataWithCustomerInfo
import com.seldavik.wintech.models.SalesMan

data class InquiryViewState(
    val inquiryListWithCustomerInfo: List<InquiryDataWithCustomerInfo>? = null,
    val inquiryDetail: InquiryDetail? = null,
    val assignInquiry: InquiryUpdateStatus? = null,
    val updateInquiryStatus: InquiryUpdateStatus? = null,
    val salesManList: List<SalesMan>? = null,
    val category: Category? = null
)
