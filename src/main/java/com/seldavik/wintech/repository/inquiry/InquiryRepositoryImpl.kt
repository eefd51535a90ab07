/*
 * Implements the inquiry repository on top of MainApiService, three DAOs and a SharedPreferences
 * editor. The inquiry list and the salesman list go through NetworkBoundResource. A network call
 * takes the last sync timestamp, updateCache applies the added and removed rows and stores the
 * server's timestamp, and a DAO read builds the InquiryViewState. Detail, assign and status update
 * are one-shot flows. They call the API through safeApiCall and turn a false success flag into a
 * snackbar error, and the two mutations also write the returned inquiry to the DAO. Category
 * lookup reads only the local database.
 */
package com.seldavik.wintech.repository.inquiry

import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.api.main.network_response.InquiryDetail
import com.seldavik.wintech.api.main.network_response.InquiryResponse
import com.seldavik.wintech.api.main.network_response.InquiryUpdateStatus
import com.seldavik.wintech.api.main.network_response.UserSync
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.InquiryDataWithCustomerInfo
import com.seldavik.wintech.models.SalesMan
import com.seldavik.wintech.persistance.CategoryDao
import com.seldavik.wintech.persistance.InquiryDao
import com.seldavik.wintech.persistance.SalesManDao
import com.seldavik.wintech.repository.NetworkBoundResource
import com.seldavik.wintech.repository.safeApiCall
import com.seldavik.wintech.repository.safeCacheCall
import com.seldavik.wintech.ui.inquiry.state.InquiryViewState
import com.seldavik.wintech.util.CacheResponseHandler
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.MessageType
import com.seldavik.wintech.util.NetworkResponseHandler
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The preferences editor is used only to record the two sync timestamps.
 */
class InquiryRepositoryImpl
@Inject
constructor(
    val mainApiService: MainApiService,
    val inquiryDao: InquiryDao,
    val salesManDao: SalesManDao,
    val categoryDao: CategoryDao,
    val sharedPreferencesEditor: SharedPreferences.Editor
) : InquiryRepository {

    /**
     * Loads the inquiry list from the local DB,
     * and fetches changes from the API to store them in the local DB
    **/

    override fun getInquiryList(
        stateEvent: StateEvent,
        authToken: AuthToken,
        lastTimestamp: Long,
        simpleSQLiteQuery: SimpleSQLiteQuery
    ): Flow<DataState<InquiryViewState>> {
        // The first lambda is the network fetch and the second reads the local table with the
        // caller-built SimpleSQLiteQuery, so the caller chooses the list's filtering and ordering.
        return object : NetworkBoundResource<InquiryResponse, List<InquiryDataWithCustomerInfo>>(Dispatchers.IO, stateEvent, NetworkBoundResource@{
            /**
             * The token is force-unwrapped, so a null token throws a NullPointerException inside
             * the fetch block.
             */
            return@NetworkBoundResource mainApiService.getInquiryList(authToken.token!!, lastTimestamp)
        }, NetworkBoundResource@{
            return@NetworkBoundResource inquiryDao.getInquiryListWithCustomerInfo(simpleSQLiteQuery)
        }) {
            override suspend fun updateCache(networkObject: InquiryResponse) {
                // Nothing is written when the response has no data block, not even the timestamp;
                // a response with data = null leaves INQUIRY_SYNC_TIME_STAMP at its old value.
                // apply() persists asynchronously.
                networkObject.data?.let { data ->
                    sharedPreferencesEditor.putLong(PreferenceKeys.INQUIRY_SYNC_TIME_STAMP, networkObject.timestamp).apply()
                    data.add?.let { add ->
                        add.inquiryList?.let { list ->
                            withContext(Dispatchers.IO) {
                                // Each insert is launched as a child of the withContext scope, so
                                // inserts may run concurrently, and withContext returns only after
                                // all of them finish. This means the removal block starts after
                                // every insert, so an inquiry listed in both add and remove ends
                                // up deleted.
                                list.forEach { inquiry ->
                                    try {
                                        launch {
                                            inquiryDao.insertInquiry(inquiry.toInquiry())
                                        }
                                    } catch (exception: Exception) {
                                    }
                                }
                            }
                        }
                    }
                    data.remove?.let { remove ->
                        remove.inquiryIds?.let { list ->
                            withContext(Dispatchers.IO) {
                                // Removals likewise run as concurrent children, and all of them
                                // complete before updateCache returns.
                                list.forEach { inquiryId ->
                                    try {
                                        launch {
                                            inquiryDao.removeInquiry(inquiryId.toInt())
                                        }
                                    } catch (exception: Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The only difference from the AndReturn variant below is that this state carries no
            // StateEvent, while that one carries the caller's stateEvent.
            override fun handleCacheSuccess(resultObj: List<InquiryDataWithCustomerInfo>): DataState<InquiryViewState> {
                return DataState.data(null, InquiryViewState(inquiryListWithCustomerInfo = resultObj), null)
            }

            override fun handleCacheSuccessAndReturn(resultObj: List<InquiryDataWithCustomerInfo>): DataState<InquiryViewState> {
                return DataState.data(null, InquiryViewState(inquiryListWithCustomerInfo = resultObj), stateEvent)
            }
        }.getResult()
    }

    // Makes one API call and emits one value, and nothing is cached locally.
    override fun getInquiryDetail(stateEvent: StateEvent, authToken: AuthToken, inquiryId: Long): Flow<DataState<InquiryViewState>> = flow {
        val networkResponse = safeApiCall(Dispatchers.IO) {
            mainApiService.getInquiryDetail(authToken.token!!,inquiryId)
        }

        val result = object : NetworkResponseHandler<InquiryViewState, InquiryDetail>(
            response = networkResponse,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: InquiryDetail): DataState<InquiryViewState> {
                // A response that arrives with success = false becomes an error DataState that
                // shows the server's message in a snackbar. Only the success path of
                // NetworkResponseHandler is customised here.
                if (!resultObj.success)
                    return DataState.error(Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()), stateEvent)
                return DataState.data(null, InquiryViewState(inquiryDetail = resultObj), stateEvent)
            }
        }.getResult()

        emit(result)
    }

    override fun assignInquiry(stateEvent: StateEvent, authToken: AuthToken, inquiryId: Long, status: String, assignedTo: Long): Flow<DataState<InquiryViewState>> = flow {
        val networkResponse = safeApiCall(Dispatchers.IO) {
            mainApiService.assignInquiry(authToken.token!!, inquiryId, status, assignedTo)
        }

        val response = object : NetworkResponseHandler<InquiryViewState, InquiryUpdateStatus>(
            response = networkResponse,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: InquiryUpdateStatus): DataState<InquiryViewState> {
                if (!resultObj.success)
                    return DataState.error(Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()), stateEvent)

                // The server's copy of the inquiry replaces the local row, so cached lists show
                // the new assignment. If data or inquiry is null, the cache is left unchanged and
                // a data state is still returned.
                resultObj.data?.inquiry?.let { inquiry ->
                    inquiryDao.update(inquiry.toInquiry())
                }
                // The result fills the third positional parameter of InquiryViewState, while
                // updateInquiryStatus fills the fourth. Reordering that constructor would silently
                // move these results.
                return DataState.data(null, InquiryViewState(null, null, resultObj), stateEvent)

            }
        }.getResult()

        emit(response)
    }

    override fun updateInquiryStatus(
        stateEvent: StateEvent,
        authToken: AuthToken,
        inquiryId: Long,
        status: String,
        statusText: String,
        followupDate: String
    ): Flow<DataState<InquiryViewState>> = flow {
        val networkResponse = safeApiCall(Dispatchers.IO) {
            // status, statusText and followupDate are passed through as strings without parsing or
            // validation.
            mainApiService.updateInquiryStatus(authToken.token!!, inquiryId, status, statusText, followupDate)
        }

        val response = object : NetworkResponseHandler<InquiryViewState, InquiryUpdateStatus>(
            response = networkResponse,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: InquiryUpdateStatus): DataState<InquiryViewState> {
                if (!resultObj.success)
                    return DataState.error(Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()), stateEvent)
                // Same write-back as in assignInquiry: the returned inquiry replaces the local
                // row.
                resultObj.data?.inquiry?.let { inquiry ->
                    inquiryDao.update(inquiry.toInquiry())
                }
                return DataState.data(null, InquiryViewState(null, null, null, resultObj), stateEvent)
            }
        }.getResult()

        emit(response)
    }

    override fun userSync(stateEvent: StateEvent, authToken: AuthToken, lastTimestamp: Long): Flow<DataState<InquiryViewState>> {
        return object : NetworkBoundResource<UserSync, List<SalesMan>>(Dispatchers.IO, stateEvent, NetworkBoundResource@{
            return@NetworkBoundResource mainApiService.userSync(authToken.token!!, lastTimestamp)
        }, NetworkBoundResource@{
            // The cache side reads the whole salesman table, with no caller-supplied query.
            return@NetworkBoundResource salesManDao.getSalesmanFromDb()
        }){

            override fun handleCacheSuccess(resultObj: List<SalesMan>): DataState<InquiryViewState> {
                return DataState.data(null, InquiryViewState(salesManList = resultObj), null)
            }

            override fun handleCacheSuccessAndReturn(resultObj: List<SalesMan>): DataState<InquiryViewState> {
                return DataState.data(null, InquiryViewState(salesManList = resultObj), stateEvent)
            }

            // Unlike the inquiry sync, the timestamp is saved for every response object,
            // even if it has no data block. Salesmen are only inserted here and never
            // removed.
            override suspend fun updateCache(networkObject: UserSync) {
                networkObject?.let { data ->
                    sharedPreferencesEditor.putLong(PreferenceKeys.USER_SYNC_TIME_STAMP, networkObject.timestamp).apply()
                    // The whole list is handed to insertAll in one call, whereas inquiries are
                    // inserted one coroutine per row.
                    data.data?.let { data ->
                        data.add?.let { add ->
                            add.salesManList?.let { salesmanList ->
                                salesManDao.insertAll(salesmanList)
                            }
                        }
                    }
                }
            }

        }.getResult()
    }

    // Reads only the local database, so no network call or auth token is involved.
    override fun getCategoryData(stateEvent: StateEvent, categoryId: Long): Flow<DataState<InquiryViewState>> = flow{
        val cacheResult = safeCacheCall(Dispatchers.IO) {
            categoryDao.getCategoryById(categoryId)
        }

        val response = object : CacheResponseHandler<InquiryViewState, Category>(
            response = cacheResult,
            stateEvent = stateEvent
        ) {
            // Any category the DAO returns is wrapped as data, and no success flag is checked as
            // in the network handlers.
            override suspend fun handleSuccess(resultObj: Category): DataState<InquiryViewState>? {
                return DataState.data(null, InquiryViewState(category = resultObj), stateEvent)
            }
        }.getResult()

        emit(response)
    }

}
