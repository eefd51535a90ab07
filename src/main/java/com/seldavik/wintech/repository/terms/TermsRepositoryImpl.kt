/*
 * Reads and changes terms-and-conditions records, using a local DAO as the cache and a remote API
 * for changes. Each public method returns a cold Flow that, once collected, emits a single
 * DataState or Resource. The read methods touch only the DAO. Create, update and remove call the
 * API first and copy a successful result into the DAO before emitting. The handler's getResult
 * builds the emitted DataState and calls handleSuccess for a successful result. A response whose
 * success flag is false becomes an error shown as a snackbar.
 */
package com.seldavik.wintech.repository.terms

import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.api.main.network_response.AddUpdateTerms
import com.seldavik.wintech.api.main.network_response.RemoveTerm
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.TermsAndConditions
import com.seldavik.wintech.persistance.TermsAndConditionsDao
import com.seldavik.wintech.repository.safeApiCall
import com.seldavik.wintech.repository.safeCacheCall
import com.seldavik.wintech.ui.terms_and_conditions.state.TermsViewState
import com.seldavik.wintech.util.CacheResponseHandler
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.MessageType
import com.seldavik.wintech.util.NetworkResponseHandler
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.UIComponentType
import com.seldavik.wintech.util.handleException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Both dependencies are constructor-injected, so the class holds no state beyond the API service
 * and DAO that all methods share.
 */
class TermsRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val termsAndConditionsDao: TermsAndConditionsDao
) : TermsRepository {

    override fun getTermsData(
        stateEvent: StateEvent,
        group: String?
    ): Flow<DataState<TermsViewState>> = flow {
        // A null or empty group, such as "", reads every stored term; any other value reads only
        // the terms whose group matches.
        val result = safeCacheCall(Dispatchers.IO) {
            if (group.isNullOrEmpty())  termsAndConditionsDao.getTermsAndConditionsData()
            else termsAndConditionsDao.getTermsByGroup(group)

        }
        emit(object : CacheResponseHandler<TermsViewState, List<TermsAndConditions>>(
            result,
            stateEvent
        ) {
            // The cached list goes into the first slot of TermsViewState. The message is null, so
            // a cache read only updates data and shows nothing to the user.
            override suspend fun handleSuccess(resultObj: List<TermsAndConditions>): DataState<TermsViewState> {
                return DataState.data(
                    null,
                    TermsViewState(
                        resultObj),
                    stateEvent)
            }
        }.getResult())
    }

    override fun createTermsData(
        stateEvent: StateEvent,
        authToken: AuthToken,
        text: String
    ): Flow<DataState<TermsViewState>> = flow {
        val result = safeApiCall(Dispatchers.IO) {
            // authToken.token must be non-null, because the non-null assertion throws otherwise.
            mainApiService.createTerms(authToken.token!!, text)
        }
        emit(object :
            NetworkResponseHandler<TermsViewState, AddUpdateTerms>(
                result,
                stateEvent
            ) {
            override suspend fun handleSuccess(resultObj: AddUpdateTerms): DataState<TermsViewState> {
                // A reply with success false returns before the local write, so the DAO stays
                // unchanged and the user sees the server's message in an error snackbar.
                if (!resultObj.success) {
                    return DataState.error(
                        Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error(),
                        ),
                        stateEvent = stateEvent
                    )
                }
                // Update local db
                resultObj.data?.terms?.let {
                    // The cache is written only when both data and terms are present. A successful
                    // reply without them still emits data but leaves the DAO as it was.
                    termsAndConditionsDao.insertTerms(it)
                }
                // The API reply goes into the second slot of TermsViewState, with the list and
                // removal slots null, so observers can tell a create or update apart from a list
                // load.
                return DataState.data(
                    null,
                    TermsViewState(null,
                        resultObj,
                        null,
                    ),
                    stateEvent
                )
            }
        }.getResult())
    }

    override fun updateTermsData(
        stateEvent: StateEvent,
        authToken: AuthToken,
        termsId: Long,
        text: String

    ): Flow<DataState<TermsViewState>> = flow {

        val result = safeApiCall(Dispatchers.IO) {
            // This has the same token precondition as create, and termsId selects the record on
            // the server.
            mainApiService.updateTerms(authToken.token!!, termsId, text)
        }
        emit(object :
            NetworkResponseHandler<TermsViewState, AddUpdateTerms>(
                result,
                stateEvent
            ) {
            override suspend fun handleSuccess(resultObj: AddUpdateTerms): DataState<TermsViewState> {
                if (!resultObj.success) {
                    return DataState.error(
                        Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error(),
                        ),
                        stateEvent = stateEvent
                    )
                }
                // Update local db
                resultObj.data?.terms?.let {
                    // updateTerms changes the existing cached row instead of inserting one, so the
                    // local copy keeps matching the server after an edit.
                    termsAndConditionsDao.updateTerms(it)
                }
                return DataState.data(
                    null,
                    TermsViewState(null,
                        resultObj,
                        null,
                    ),
                    stateEvent
                )
            }
        }.getResult())
    }

    override fun removeTermsData(
        stateEvent: StateEvent,
        authToken: AuthToken,
        termsId: Long
    ): Flow<DataState<TermsViewState>> = flow {

        val result = safeApiCall(Dispatchers.IO) {
            // The server removes the record by termsId, and this call also needs a non-null token.
            mainApiService.removeTerms(authToken.token!!, termsId)
        }
        emit(object :
            NetworkResponseHandler<TermsViewState, RemoveTerm>(
                result,
                stateEvent
            ) {
            override suspend fun handleSuccess(resultObj: RemoveTerm): DataState<TermsViewState> {
                if (!resultObj.success) {
                    return DataState.error(
                        Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error(),
                        ),
                        stateEvent = stateEvent
                    )
                }
                // Update local db
                resultObj.data?.termId?.let {
                    // The cached row is deleted by the termId the server returned, not by the
                    // termsId argument. If the reply has no termId, nothing is removed locally.
                    termsAndConditionsDao.removeTermsAndCondition(it)
                }
                // The removal reply fills the third slot of TermsViewState, the only method that
                // uses it.
                return DataState.data(
                    null,
                    TermsViewState(null,
                        null,
                        resultObj,
                    ),
                    stateEvent
                )
            }
        }.getResult())
    }

    /**
     * The DAO read runs on Dispatchers.IO because of flowOn.
     */
    override fun fetchTermsListCache(): Flow<Resource<List<TermsAndConditions>?>> = flow<Resource<List<TermsAndConditions>?>> {
        // Any exception thrown by this read is caught by the catch operator below and emitted as
        // the value handleException returns, so collectors receive a value instead of a thrown
        // error.
        emit(Resource.success(data = termsAndConditionsDao.getTermsList()))
    }.catch { cause ->
        emit(
            handleException(
                cause
            )
        )
    }.flowOn(Dispatchers.IO)
}
