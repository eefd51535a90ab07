/*
 * Declares the terms-and-conditions operations. There is a read filtered by an optional group,
 * plus create, update and remove calls that take the signed-in token. Each answers with a Flow of
 * DataState carrying TermsViewState. A separate cache read yields the raw list wrapped in
 * Resource.
 */
package com.seldavik.wintech.repository.terms

import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.TermsAndConditions
import com.seldavik.wintech.ui.terms_and_conditions.state.TermsViewState
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface TermsRepository {

    fun getTermsData(stateEvent: StateEvent, group: String?): Flow<DataState<TermsViewState>>

    fun createTermsData(stateEvent: StateEvent, authToken: AuthToken, text: String): Flow<DataState<TermsViewState>>

    fun updateTermsData(stateEvent: StateEvent, authToken: AuthToken, termsId: Long, text: String): Flow<DataState<TermsViewState>>

    fun removeTermsData(stateEvent: StateEvent, authToken: AuthToken, termsId: Long): Flow<DataState<TermsViewState>>

    fun fetchTermsListCache(): Flow<Resource<List<TermsAndConditions>?>>
}
