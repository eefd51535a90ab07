package com.seldavik.wintech.util

/**
 * The result of one step of a request: a message for the user, the view state, or both. A non-null
 * stateEvent tells that the request is finished.
 */
data class DataState<out T>(
    val stateMessage: StateMessage? = null,
    val data: T? = null,
    val stateEvent: StateEvent? = null
) {

    companion object {

        fun <T> error(response: Response, stateEvent: StateEvent?): DataState<T> {
            return DataState(StateMessage(response), null, stateEvent)
        }

        fun <T> data(response: Response?, data: T? = null, stateEvent: StateEvent?): DataState<T> {
            return DataState(response?.let { StateMessage(it) }, data, stateEvent)
        }
    }
}

data class StateMessage(val response: Response)

data class Response(
    val message: String?,
    val uiComponentType: UIComponentType,
    val messageType: MessageType
)

sealed class UIComponentType {

    class Snackbar : UIComponentType()

    // The token was refused (code 401), so the user must log in again.
    class Unauthorized : UIComponentType()
}

sealed class MessageType {

    class Error : MessageType()

    class Success : MessageType()
}

interface StateMessageCallback {

    fun removeMessageFromStack()
}
