/*
 * Home screen events for logout and for clearing local tables, both reporting the same error text.
 */
package com.seldavik.wintech.ui.home.state

import com.seldavik.wintech.util.StateEvent

sealed class HomeStateEvent : StateEvent {

    override fun errorInfo(): String = "Error"

    class LogoutEvent : HomeStateEvent()

    class RemoveLocalDbTablesEvent : HomeStateEvent()
}
