/*
 * Declares the quotation builder's operations as DataState flows of MakeQuotationViewState. They
 * include catalogue reads for categories, products, terms, bought-standard items and tech-spec
 * images. The rest are server calls that create, update, download and mail a quotation.
 */
package com.seldavik.wintech.repository.make_quotation

import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.ui.make_quotation.MakeQuotationActivity
import com.seldavik.wintech.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface MakeQuotationRepository {

    fun getCategoryList(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>>

    /** A category id of 0 gives the products of all categories. */
    fun getProductList(stateEvent: StateEvent, categoryId: Long): Flow<DataState<MakeQuotationViewState>>

    /**
     * Uses the same rule as getProductList: category id 0 means every category.
     */
    fun getProductWithCategoryList(stateEvent: StateEvent, categoryId: Long): Flow<DataState<MakeQuotationViewState>>

    fun getTermsList(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>>

    fun getBoughtStandardList(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>>

    fun getTechSpecImageList(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>>

    /**
     * authToken is nullable on the server calls. The implementation sends an empty string in place
     * of a missing token.
     */
    fun generateQuotation(
        stateEvent: StateEvent, authToken: AuthToken?, quotation: MakeQuotationActivity.Quotation
    ): Flow<DataState<MakeQuotationViewState>>

    fun updateQuotation(
        stateEvent: StateEvent, authToken: AuthToken?, quotation: MakeQuotationActivity.Quotation
    ): Flow<DataState<MakeQuotationViewState>>

    /** Saves the PDF at pdfUrl (relative to the server's address) to a file. */
    fun getPdfInputStream(stateEvent: StateEvent, authToken: AuthToken?, pdfUrl: String): Flow<DataState<MakeQuotationViewState>>

    fun sendPdfInMail(stateEvent: StateEvent, authToken: AuthToken?, quotationId: Long): Flow<DataState<MakeQuotationViewState>>
}
