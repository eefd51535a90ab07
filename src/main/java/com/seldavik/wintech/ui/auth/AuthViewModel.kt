/*
 * Maps each AuthStateEvent to the matching AuthRepository flow and copies every emitted DataState
 * into dataState, which AuthActivity and the auth fragments observe.
 */
package com.seldavik.wintech.ui.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldavik.wintech.repository.auth.AuthRepository
import com.seldavik.wintech.ui.auth.state.AuthStateEvent
import com.seldavik.wintech.ui.auth.state.AuthStateEvent.*
import com.seldavik.wintech.ui.auth.state.AuthViewState
import com.seldavik.wintech.util.DataState
import kotlinx.coroutines.launch
import javax.inject.Inject

class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    /** The last answer of the repository; null once a screen has consumed it. */
    val dataState = MutableLiveData<DataState<AuthViewState>?>()

    fun setStateEvent(stateEvent: AuthStateEvent) {
        // The when covers the sealed class exhaustively, so a new event type does not compile
        // until it is mapped here.
        val flow = when (stateEvent) {
            is CheckPreviousAuthEvent -> authRepository.checkPreviousAuthUser(stateEvent)
            is LoginAttemptEvent ->
                authRepository.attemptLogin(stateEvent, stateEvent.email, stateEvent.password)
            is ForgotPasswordEvent -> authRepository.forgotPassword(stateEvent, stateEvent.email)
            is VerifyOtpEvent ->
                authRepository.verifyOTP(stateEvent, stateEvent.email, stateEvent.otpCode)
            is ChangePasswordEvent ->
                authRepository.changePassword(stateEvent, stateEvent.authToken, stateEvent.password)
        }
        // Each event starts its own collection without cancelling earlier ones, so answers of
        // several requests can interleave. Setting value needs the main thread, which
        // viewModelScope uses by default.
        viewModelScope.launch { flow.collect { dataState.value = it } }
    }
}
