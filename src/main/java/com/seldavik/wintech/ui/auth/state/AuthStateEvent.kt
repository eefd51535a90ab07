/*
 * Lists the requests the auth screens can make, each carrying its inputs. Every one reports the
 * same generic text from errorInfo().
 */
package com.seldavik.wintech.ui.auth.state

import com.seldavik.wintech.util.StateEvent

sealed class AuthStateEvent : StateEvent {

    override fun errorInfo(): String = "Error"

    class CheckPreviousAuthEvent : AuthStateEvent()

    data class LoginAttemptEvent(val email: String, val password: String) : AuthStateEvent()

    data class ForgotPasswordEvent(val email: String) : AuthStateEvent()

    data class VerifyOtpEvent(val email: String, val otpCode: String) : AuthStateEvent()

    data class ChangePasswordEvent(val authToken: String, val password: String) : AuthStateEvent()
}
