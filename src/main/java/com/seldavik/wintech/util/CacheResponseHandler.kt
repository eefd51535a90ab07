package com.seldavik.wintech.util

/**
 * The local DB counterpart of NetworkResponseHandler. A failed or null read becomes an error, and
 * a null from handleSuccess an empty result, so getResult never returns null.
 */
abstract class CacheResponseHandler<ViewState, Data>(
    private val response: CacheResult<Data?>,
    private val stateEvent: StateEvent?
) {

    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>?

    suspend fun getResult(): DataState<ViewState> {
        return when (response) {
            is CacheResult.GenericError -> error(response.errorMessage)
            is CacheResult.Success ->
                if (response.value == null) error("Reason: Data is NULL.")
                else handleSuccess(response.value) ?: DataState.data(null, null, stateEvent)
        }
    }

    private fun error(message: String?): DataState<ViewState> {
        return DataState.error(
            response = Response(
                message = message,
                uiComponentType = UIComponentType.Snackbar(),
                messageType = MessageType.Error()
            ),
            stateEvent = stateEvent
        )
    }
}
