package com.seldavik.wintech.repository

import com.seldavik.wintech.util.ApiResult
import com.seldavik.wintech.util.CacheResponseHandler
import com.seldavik.wintech.util.CacheResult
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.MessageType
import com.seldavik.wintech.util.NetworkResponseHandler
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.UIComponentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the cached data first with a null event, then calls the API and stores its answer through
 * updateCache, then emits the cache again through handleCacheSuccessAndReturn, which carries the
 * event. A failed call or store is emitted in between with a null event, so that only the last
 * emission finishes the request.
 */
abstract class NetworkBoundResource<NetworkObj, CacheObj>(
    private val dispatcher: CoroutineDispatcher,
    private val stateEvent: StateEvent,
    private val apiCall: suspend () -> NetworkObj?,
    private val cacheCall: suspend () -> CacheObj?
) {

    abstract suspend fun updateCache(networkObject: NetworkObj)

    abstract fun handleCacheSuccess(resultObj: CacheObj): DataState<*>

    abstract fun handleCacheSuccessAndReturn(resultObj: CacheObj): DataState<*>

    @Suppress("UNCHECKED_CAST")
    fun <ViewState> getResult(): Flow<DataState<ViewState>> = flow {
        emit(cache(null))
        val apiResult = safeApiCall(dispatcher) { apiCall() }
        val value = (apiResult as? ApiResult.Success)?.value
        if (value == null) {
            emit(object : NetworkResponseHandler<Any?, NetworkObj>(apiResult, stateEvent) {
                override suspend fun handleSuccess(resultObj: NetworkObj): DataState<Any?> = DataState()
            }.getResult().copy(stateEvent = null))
        } else {
            val stored = safeCacheCall(dispatcher) { updateCache(value) }
            if (stored is CacheResult.GenericError) {
                emit(DataState.error<Any?>(Response(stored.errorMessage, UIComponentType.Snackbar(), MessageType.Error()), null))
            }
        }
        emit(cache(stateEvent))
    } as Flow<DataState<ViewState>>

    private suspend fun cache(event: StateEvent?): DataState<*> {
        val cacheResult = safeCacheCall(dispatcher) { cacheCall() }
        return object : CacheResponseHandler<Any?, CacheObj>(cacheResult, event) {
            override suspend fun handleSuccess(resultObj: CacheObj): DataState<Any?> {
                return if (event == null) handleCacheSuccess(resultObj) else handleCacheSuccessAndReturn(resultObj)
            }
        }.getResult()
    }
}
