package com.seldavik.wintech.ui

import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateMessageCallback

/** What a hosted fragment asks of its activity. */
interface UICommunicationListener {

    fun displayProgressBar(isLoading: Boolean)

    fun hideSoftKeyboard()

    fun notAuthorizedDialog()

    fun onResponseReceived(response: Response, stateMessageCallback: StateMessageCallback)
}
