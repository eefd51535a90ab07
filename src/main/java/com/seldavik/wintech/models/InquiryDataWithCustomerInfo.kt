package com.seldavik.wintech.models

import androidx.room.Embedded

// A row of "SELECT * FROM inquiry LEFT JOIN customer ON customer_id = inquiry_customer_id".
data class InquiryDataWithCustomerInfo(
    @Embedded val inquiry: Inquiry,
    @Embedded val customer: Customer?
)
