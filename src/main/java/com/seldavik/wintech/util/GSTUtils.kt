package com.seldavik.wintech.util

import com.seldavik.wintech.models.Customer

object GSTUtils {

    /** GST needs the state code of an Indian customer; customers of other countries need none. */
    fun isCustomerStateCodeRequired(customer: Customer): Boolean =
        customer.country.equals("India", true) && customer.stateCode.isNullOrBlank()
}
