/*
 * Serves the stored business record as one-shot DataState flows of BusinessViewState, where each
 * flow emits exactly once. getBusinessDetail reads the record through safeCacheCall and hands the
 * outcome to CacheResponseHandler. updateBusinessDetail sends the five bank fields through
 * safeApiCall, and NetworkResponseHandler turns the answer into a view state. On a successful
 * update, the business it returns is written back through the same DAO that getBusinessDetail
 * reads.
 */
package com.seldavik.wintech.repository.business

import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.api.main.network_response.BusinessResponse
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.Business
import com.seldavik.wintech.persistance.BusinessDao
import com.seldavik.wintech.repository.safeApiCall
import com.seldavik.wintech.repository.safeCacheCall
import com.seldavik.wintech.ui.admin_management.business.state.BusinessViewState
import com.seldavik.wintech.util.CacheResponseHandler
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.MessageType
import com.seldavik.wintech.util.NetworkResponseHandler
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The business comes from the local database, where syncData stores it. A bank-detail update goes
 * to the server first and stores the business it answers.
 */
class BusinessRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val businessDao: BusinessDao
) : BusinessRepository {

    /**
     * This flow has no flowOn. Only the DAO read is moved to IO, by safeCacheCall, so the emit
     * runs in the collector's context.
     */
    override fun getBusinessDetail(stateEvent: StateEvent): Flow<DataState<BusinessViewState>> = flow {
        val result = safeCacheCall(IO) { businessDao.getBusiness() }
        // handleSuccess receives a non-null Business. Every other outcome of the cache call is
        // turned into a DataState by CacheResponseHandler.
        emit(object : CacheResponseHandler<BusinessViewState, Business>(result, stateEvent) {
            override suspend fun handleSuccess(resultObj: Business) =
                DataState.data(null, BusinessViewState(business = resultObj), stateEvent)
        }.getResult())
    }

    override fun updateBusinessDetail(
        stateEvent: StateEvent,
        authToken: AuthToken,
        bankAccountName: String?,
        bankAccountNo: String?,
        bankName: String?,
        bankBranch: String?,
        bankIfSCCode: String?
    ): Flow<DataState<BusinessViewState>> = flow {
        // A null token makes the !! throw inside the block given to safeApiCall, so the failure is
        // not thrown at the call site.
        val result = safeApiCall(IO) {
            mainApiService.updateBusinessDetail(
                authToken.token!!, bankAccountName, bankAccountNo, bankName, bankBranch, bankIfSCCode
            )
        }
        emit(object : NetworkResponseHandler<BusinessViewState, BusinessResponse>(result, stateEvent) {
            override suspend fun handleSuccess(resultObj: BusinessResponse): DataState<BusinessViewState> {
                // A delivered answer with success false becomes an error snackbar that carries the
                // server's message, and nothing is stored.
                if (!resultObj.success) {
                    return DataState.error(
                        Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()),
                        stateEvent
                    )
                }
                // The business is stored only when the answer carries one. A successful answer
                // without data still emits a view state, with business set to null.
                val business = resultObj.data?.business
                business?.let { businessDao.insertBusinessData(it) }
                return DataState.data(null, BusinessViewState(business = business), stateEvent)
            }
        }.getResult())
    }.flowOn(IO)
}
