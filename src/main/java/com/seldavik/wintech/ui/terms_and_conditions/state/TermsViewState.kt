/*
 * Holds the terms screen's data: the terms list, and the server's answers to adding, updating or
 * removing a term.
 */
package com.seldavik.wintech.ui.terms_and_conditions.state

import com.seldavik.wintech.api.main.network_response.AddUpdateTerms
import com.seldavik.wintech.api.main.network_response.RemoveTerm
import com.seldavik.wintech.models.TermsAndConditions

data class TermsViewState(
    val termsList: List<TermsAndConditions>? = null,
    val addUpdateTerms: AddUpdateTerms? = null,
    val removeTerm: RemoveTerm? = null
)
