package com.seldavik.wintech.util

/**
 * Identifies a request. A DataState that carries it back marks the request as finished.
 */
interface StateEvent {

    fun errorInfo(): String
}
