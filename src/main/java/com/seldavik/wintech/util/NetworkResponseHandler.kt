/*
 * Turns an ApiResult into a DataState for the UI, and leaves the success handling to subclasses
 * through handleSuccess. A generic error is parsed as JSON: when its "code" field is 401, the
 * error is shown with the Unauthorized component, and otherwise with a snackbar. Network errors
 * and successes that carry a null value also become snackbar errors. Only a success with a
 * non-null value reaches handleSuccess. Every error state carries the stateEvent that was given to
 * the constructor.
 */
package com.seldavik.wintech.util

import com.google.gson.Gson
import com.google.gson.JsonObject

abstract class NetworkResponseHandler<ViewState, Data>(
    response: ApiResult<Data?>,
    private val stateEvent: StateEvent
){

    private val TAG: String = "AppDebug"

    /**
     * Holds the constructor's response, assigned in the init block, and it is the only input
     * getResult reads.
     */
    private val response: ApiResult<Data?>

    /**
     * Called only with a non-null success value, so implementations need no null check.
     */
    abstract suspend fun handleSuccess(resultObj: Data): DataState<ViewState>

    suspend fun getResult(): DataState<ViewState> {
        return when(response){
            is ApiResult.GenericError -> {
                // Error bodies that are not valid JSON fall back to code 0
                val errorObj = try {
                    // Parses the string form of errorMessage. For example, a body of {"code":500}
                    // yields code 500 and ends in the snackbar branch.
                    Gson().fromJson(response.errorMessage.toString(), JsonObject::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    JsonObject().apply {
                        addProperty("code", 0)
                    }
                }
                // A null errorObj makes the comparison false, so that case also falls to the
                // snackbar branch.
                if (errorObj?.let { getErrorCode(it) } == 401) {
                    DataState.error(
                            response = Response(
                                    message = response.errorMessage.toString(),
                                    uiComponentType = UIComponentType.Unauthorized(),
                                    messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                    )
                } else {
                    DataState.error(
                            response = Response(
                                    message = response.errorMessage.toString(),
                                    uiComponentType = UIComponentType.Snackbar(),
                                    messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                    )
                }
            }
            is ApiResult.NetworkError -> {
                DataState.error(
                    response = Response(
                        message = "Network error",
                        uiComponentType = UIComponentType.Snackbar(),
                        messageType = MessageType.Error()
                    ),
                    stateEvent = stateEvent
                )
            }

            is ApiResult.Success -> {

                // A success with no value is still reported to the UI as an error, using a fixed
                // message.
                if (response.value == null) {
                    DataState.error(
                        response = Response(
                            message = "Reason: Data is NULL.",
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                } else {
                    // The value was checked above, so it can be passed as the non-null Data type.
                    handleSuccess(resultObj = response.value)
                }
            }
        }
    }

    init{
        this.response = response
    }

    /**
     * The asInt conversion can throw for a value that is not a number, such as a nested object.
     * runCatching turns that failure into null, which then becomes 0.
     */
    fun getErrorCode(errorObject: JsonObject) : Int {
        // A body without a numeric "code" field counts as 0, like a body that is not valid JSON.
        return errorObject.get("code")?.let { runCatching { it.asInt }.getOrNull() } ?: 0
    }
}
