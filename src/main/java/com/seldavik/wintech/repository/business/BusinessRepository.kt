/*
 * Declares the operations for reading and updating the business bank details, each returning a
 * Flow of DataState<BusinessViewState>.
 */
package com.seldavik.wintech.repository.business

import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.ui.admin_management.business.state.BusinessViewState
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface BusinessRepository {

    fun getBusinessDetail(stateEvent: StateEvent): Flow<DataState<BusinessViewState>>

    /**
     * Every bank field is nullable, and only this update takes an AuthToken; the read does not.
     */
    fun updateBusinessDetail(
        stateEvent: StateEvent,
        authToken: AuthToken,
        bankAccountName: String?,
        bankAccountNo: String?,
        bankName: String?,
        bankBranch: String?,
        bankIfSCCode: String?
    ): Flow<DataState<BusinessViewState>>

}
