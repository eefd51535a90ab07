/*
 * A status-tagged result type, with handleException turning a thrown error into an ERROR result.
 */
package com.seldavik.wintech.util

import java.io.IOException
import retrofit2.HttpException

data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val error: Error? = null
) {

    companion object {

        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /**
         * Data can come along with an error, next to the message.
         */
        fun <T> error(msg: String?, data: T? = null, error: Error? = null): Resource<T> = Resource(Status.ERROR, data, msg, error)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}

enum class Status {
    SUCCESS, ERROR, LOADING;

    val isLoading: Boolean get() = this == LOADING
}

// statusCode is the HTTP status, so that 401 can send the user back to the login screen.
data class Error(val statusCode: Int?)

fun <T> handleException(throwable: Throwable): Resource<T> {
    /**
     * Any IOException becomes "Network error"; otherwise the exception's message is used, or its
     * toString when there is no message.
     */
    val message = if (throwable is IOException) "Network error" else throwable.message ?: throwable.toString()
    /**
     * statusCode is set only for a Retrofit HttpException, for example 401; other failures leave
     * it null.
     */
    return Resource.error(message, error = Error((throwable as? HttpException)?.code()))
}

/**
 * A null Boolean counts as false.
 */
fun Boolean?.nullAsFalse(): Boolean = this ?: false
