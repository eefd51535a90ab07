/*
 * Wraps a suspend API or database call so it runs on the given dispatcher. Any exception comes
 * back as a result value instead of propagating to the caller.
 */
package com.seldavik.wintech.repository

import com.seldavik.wintech.util.ApiResult
import com.seldavik.wintech.util.CacheResult
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Runs the call on the dispatcher. An HTTP error keeps its raw error body as errorMessage, because
 * NetworkResponseHandler reads the "code" from it.
 */
suspend fun <T> safeApiCall(dispatcher: CoroutineDispatcher, apiCall: suspend () -> T?): ApiResult<T?> {
    // The switch to the dispatcher happens here, so callers may invoke this from any context.
    return withContext(dispatcher) {
        try {
            // A null return is still a Success. NetworkBoundResource skips updateCache when the
            // value is null.
            ApiResult.Success(apiCall())
        } catch (throwable: Throwable) {
            // IOException covers lost connections and timeouts and carries no code. HttpException
            // keeps the status code. Any other throwable keeps only its message, with a null code.
            when (throwable) {
                is IOException -> ApiResult.NetworkError
                is HttpException -> ApiResult.GenericError(throwable.code(), throwable.response()?.errorBody()?.string())
                else -> ApiResult.GenericError(null, throwable.message)
            }
        }
    }
}

/**
 * Database counterpart of safeApiCall. Every failure becomes a single kind of GenericError that
 * carries a message.
 */
suspend fun <T> safeCacheCall(dispatcher: CoroutineDispatcher, cacheCall: suspend () -> T?): CacheResult<T?> {
    return withContext(dispatcher) {
        try {
            CacheResult.Success(cacheCall())
        } catch (throwable: Throwable) {
            // Falls back to toString() so the error message is never null.
            CacheResult.GenericError(throwable.message ?: throwable.toString())
        }
    }
}
