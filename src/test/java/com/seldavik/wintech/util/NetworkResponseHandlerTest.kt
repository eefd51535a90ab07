/*
 * Checks how a call wrapped by safeApiCall becomes a DataState through NetworkResponseHandler and
 * NetworkBoundResource. Successes carry the data and the request's event, HTTP errors are classed
 * by the code in their JSON body, and network failures and empty replies become error messages.
 * Every call runs inside runBlocking, so each assertion sees a finished result.
 */
package com.seldavik.wintech.util

import com.seldavik.wintech.repository.NetworkBoundResource
import com.seldavik.wintech.repository.safeApiCall
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

class NetworkResponseHandlerTest {

    /**
     * A single event instance, so the tests can check that results carry exactly this event.
     */
    private val event = object : StateEvent {
        override fun errorInfo() = "Error"
    }

    // The call goes through safeApiCall, as in the repositories, so a thrown HttpException hands
    // its raw error body on.
    private fun result(call: suspend () -> String?): DataState<String> = runBlocking {
        val apiResult = safeApiCall(Dispatchers.IO, call)
        // Only the success path is defined here; every error result comes from
        // NetworkResponseHandler itself.
        object : NetworkResponseHandler<String, String>(apiResult, event) {
            override suspend fun handleSuccess(resultObj: String) = DataState.data(null, resultObj, event)
        }.getResult()
    }

    /**
     * The HTTP status is 401 for every body. So when body code 500 gives Snackbar, the classing
     * goes by the body's code, not by the status.
     */
    private fun httpError(body: String): suspend () -> String? = {
        throw HttpException(retrofit2.Response.error<String>(401, body.toResponseBody()))
    }

    /**
     * The !! makes the test fail at once when a result has no state message.
     */
    private fun DataState<*>.component() = stateMessage!!.response.uiComponentType

    @Test
    fun errorBodyCode401IsUnauthorizedOtherErrorsAreSnackbar() {
        val unauthorized = result(httpError("""{"code":401,"message":"Invalid token"}"""))
        assertTrue(unauthorized.component() is UIComponentType.Unauthorized)
        assertEquals(event, unauthorized.stateEvent)
        assertTrue(result(httpError("""{"code":500}""")).component() is UIComponentType.Snackbar)
        assertTrue(result(httpError("""{"code":null}""")).component() is UIComponentType.Snackbar)
        // A code given as a string such as "expired" is not taken as 401 either.
        assertTrue(result(httpError("""{"code":"expired"}""")).component() is UIComponentType.Snackbar)
        // A body that is not JSON still gives a Snackbar, and its raw text becomes the message.
        val notJson = result(httpError("<html>Bad gateway</html>"))
        assertTrue(notJson.component() is UIComponentType.Snackbar)
        assertEquals("<html>Bad gateway</html>", notJson.stateMessage!!.response.message)
    }

    @Test
    fun networkErrorAndEmptySuccessBecomeErrors() {
        val offline = result { throw IOException("no route") }
        assertEquals("Network error", offline.stateMessage!!.response.message)
        // A success with no value is treated as an error, and its data stays null.
        val empty = result { null }
        assertTrue(empty.stateMessage!!.response.messageType is MessageType.Error)
        assertNull(empty.data)
        assertEquals("ok", result { "ok" }.data)
    }

    @Test
    fun networkBoundResourceShowsCacheThenStoresThenFinishesWithEvent() {
        val cache = mutableListOf("old")
        // The cache read returns a copy of the list. So each emission keeps its own snapshot, such
        // as ["old"] and then ["old","new"]; if the list were shared, both emissions would show
        // the final contents.
        fun resource(api: suspend () -> String?) = object : NetworkBoundResource<String, List<String>>(Dispatchers.IO, event, api, { cache.toList() }) {
            // Only the final cache read carries the event, which marks the request as finished;
            // the first read goes out without it.
            override suspend fun updateCache(networkObject: String) { cache.add(networkObject) }
            override fun handleCacheSuccess(resultObj: List<String>) = DataState.data(null, resultObj, null)
            override fun handleCacheSuccessAndReturn(resultObj: List<String>) = DataState.data(null, resultObj, event)
        }.getResult<List<String>>()

        // Collecting the whole flow gives two states: the cache before the call, then the cache
        // after the new value was stored.
        val synced = runBlocking { resource { "new" }.toList() }
        assertEquals(listOf(listOf("old"), listOf("old", "new")), synced.map { it.data })
        assertEquals(listOf(null, event), synced.map { it.stateEvent })

        // A failed call is shown without the event, and the cache read that follows still ends
        // the request.
        val failed = runBlocking { resource(httpError("""{"code":401}""")).toList() }
        // A failure yields three states: the cache, the error without the event, then a final
        // cache read that carries the event.
        assertEquals(listOf(null, null, event), failed.map { it.stateEvent })
        assertTrue(failed[1].component() is UIComponentType.Unauthorized)
        // The cache still holds "new" from the earlier run, and the failed call added nothing, so
        // the last data is ["old","new"].
        assertEquals(listOf("old", "new"), failed[2].data)
    }
}
