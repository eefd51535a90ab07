/*
 * Declares the authentication operations: login, restoring a previously authenticated user,
 * password recovery by OTP, and password change. Each operation takes the StateEvent that
 * triggered it, and most return a Flow of DataState<AuthViewState>.
 */
package com.seldavik.wintech.repository.auth

import com.seldavik.wintech.di.auth.AuthScope
import com.seldavik.wintech.ui.auth.state.AuthViewState
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.StateEvent
import kotlinx.coroutines.flow.Flow

@AuthScope
interface AuthRepository {

    fun attemptLogin(stateEvent: StateEvent, email: String, password: String): Flow<DataState<AuthViewState>>

    fun checkPreviousAuthUser(stateEvent: StateEvent): Flow<DataState<AuthViewState>>

    fun saveAuthenticatedUserToPrefs(email: String)

    /**
     * Unlike the other StateEvent operations, this returns a single DataState directly rather than
     * a Flow.
     */
    fun returnNoTokenFound(stateEvent: StateEvent): DataState<AuthViewState>

    fun forgotPassword(stateEvent: StateEvent, email: String): Flow<DataState<AuthViewState>>

    fun verifyOTP(stateEvent: StateEvent, email:String, otpCode: String): Flow<DataState<AuthViewState>>
    fun changePassword(stateEvent: StateEvent, authToken: String, password: String): Flow<DataState<AuthViewState>>
}
