/*
 * Holds the business record for the business screen; it is null by default, before one is set.
 */
package com.seldavik.wintech.ui.admin_management.business.state

import com.seldavik.wintech.models.Business

data class BusinessViewState(
    val business: Business? = null
)
