package com.seldavik.wintech.util

sealed class ApiResult<out T> {

    data class Success<out T>(val value: T) : ApiResult<T>()

    // errorMessage holds the raw error body, which NetworkResponseHandler reads the "code" from.
    data class GenericError(val code: Int? = null, val errorMessage: String? = null) : ApiResult<Nothing>()

    object NetworkError : ApiResult<Nothing>()
}

sealed class CacheResult<out T> {

    data class Success<out T>(val value: T) : CacheResult<T>()

    data class GenericError(val errorMessage: String?) : CacheResult<Nothing>()
}
