/*
 * Turns make-quotation requests into repository calls and folds what they return into one shared
 * view state. setStateEvent picks the repository call for the event, raises the active-job count,
 * and collects the returned stream on viewModelScope. Data from each emission is merged by
 * setViewState, and its message goes to stateMessage. The count drops when collection ends,
 * whether it completes, throws or is cancelled. A message stays in stateMessage until
 * clearStateMessage sets it to null.
 */
package com.seldavik.wintech.ui.make_quotation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldavik.wintech.repository.make_quotation.MakeQuotationRepository
import com.seldavik.wintech.session.SessionManager
import com.seldavik.wintech.ui.make_quotation.state.MakeQuotationStateEvent.*
import com.seldavik.wintech.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.wintech.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.wintech.util.StateMessage
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Runs each MakeQuotationStateEvent through the repository. Results are merged into viewState,
 * messages go to stateMessage, and numActiveJobs counts the events still running.
 */
class MakeQuotationViewModel @Inject constructor(
    val repository: MakeQuotationRepository,
    val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Starts with an empty state, so setViewState always has a state to merge into.
     */
    private val _viewState = MutableLiveData(MakeQuotationViewState())
    val viewState: LiveData<MakeQuotationViewState> get() = _viewState

    private val _stateMessage = MutableLiveData<StateMessage?>()
    val stateMessage: LiveData<StateMessage?> get() = _stateMessage

    private val _numActiveJobs = MutableLiveData(0)
    val numActiveJobs: LiveData<Int> get() = _numActiveJobs

    /**
     * A null count is read as zero, so this is false until the first setStateEvent.
     */
    fun areAnyJobsActive(): Boolean = (_numActiveJobs.value ?: 0) > 0

    fun clearStateMessage() {
        _stateMessage.value = null
    }

    fun setStateEvent(stateEvent: MakeQuotationStateEvent) {
        // The token is read once, when the event is set; only the generate, update, PDF and mail
        // calls pass it on.
        val token = sessionManager.cachedToken.value
        // This when is an expression with no else, so each new MakeQuotationStateEvent subtype
        // needs its own branch here before the code compiles.
        val job = when (stateEvent) {
            is GetCategoryFromDbEvent -> repository.getCategoryList(stateEvent)
            is GetProductListEvent -> repository.getProductList(stateEvent, stateEvent.categoryId)
            is GetProductWithCategoryListEvent -> repository.getProductWithCategoryList(stateEvent, stateEvent.categoryId)
            is GetTermsDataEvent -> repository.getTermsList(stateEvent)
            is GetBoughtStandardListEvent -> repository.getBoughtStandardList(stateEvent)
            is GetTechSpecImageListEvent -> repository.getTechSpecImageList(stateEvent)
            is GenerateQuotationEvent -> repository.generateQuotation(stateEvent, token, stateEvent.quotation)
            is UpdateQuotationEvent -> repository.updateQuotation(stateEvent, token, stateEvent.quotation)
            is GetPDFInputStreamEvent -> repository.getPdfInputStream(stateEvent, token, stateEvent.pdfUrl)
            is SendPdfInMailEvent -> repository.sendPdfInMail(stateEvent, token, stateEvent.quotationId)
        }
        // Setting a LiveData value needs the main thread, so setStateEvent has to be called from
        // it.
        _numActiveJobs.value = (_numActiveJobs.value ?: 0) + 1
        viewModelScope.launch {
            try {
                job.collect { dataState ->
                    dataState.data?.let { setViewState(it) }
                    dataState.stateMessage?.let { _stateMessage.value = it }
                }
            } finally {
                // In finally, so a failed or cancelled collection still lowers the count: with 2
                // jobs running and one throwing, the count goes to 1.
                _numActiveJobs.value = (_numActiveJobs.value ?: 1) - 1
            }
        }
    }

    /**
     * Only non-null fields of data are copied, so a terms result leaves an already loaded product
     * list in place. The same state object is changed and then set again, and LiveData still
     * notifies its observers.
     */
    private fun setViewState(data: MakeQuotationViewState) {
        val state = _viewState.value ?: MakeQuotationViewState()
        data.category?.let { state.category = it }
        data.productList?.let { state.productList = it }
        data.productWithCategoryList?.let { state.productWithCategoryList = it }
        data.termsList?.let { state.termsList = it }
        data.boughtStandardList?.let { state.boughtStandardList = it }
        data.techSpecImageList?.let { state.techSpecImageList = it }
        data.quotationResponse?.let { state.quotationResponse = it }
        data.pdfFile?.let { state.pdfFile = it }
        _viewState.value = state
    }
}
