/*
 * Declares the inquiry screen's operations. Each one answers with a DataState flow of
 * InquiryViewState tied to the StateEvent passed in. They cover the list, detail, assignment,
 * status and follow-up updates, the user sync, and a category read.
 */
package com.seldavik.wintech.repository.inquiry

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.ui.inquiry.state.InquiryViewState
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface InquiryRepository {

    /**
     * Takes both a timestamp and a prepared SimpleSQLiteQuery. The caller builds the raw Room
     * query used for the list.
     */
    fun getInquiryList(stateEvent: StateEvent, authToken: AuthToken, lastTimestamp: Long, simpleSQLiteQuery: SimpleSQLiteQuery): Flow<DataState<InquiryViewState>>

    fun getInquiryDetail(stateEvent: StateEvent, authToken: AuthToken, inquiryId: Long): Flow<DataState<InquiryViewState>>

    fun assignInquiry(stateEvent: StateEvent, authToken: AuthToken, inquiryId: Long, status: String, assignedTo: Long): Flow<DataState<InquiryViewState>>

    fun updateInquiryStatus(stateEvent: StateEvent, authToken: AuthToken, inquiryId: Long, status: String, statusText: String, followupDate: String): Flow<DataState<InquiryViewState>>

    fun userSync(stateEvent: StateEvent, authToken: AuthToken, lastTimestamp: Long): Flow<DataState<InquiryViewState>>

    fun getCategoryData(stateEvent: StateEvent, categoryId: Long): Flow<DataState<InquiryViewState>>
}
