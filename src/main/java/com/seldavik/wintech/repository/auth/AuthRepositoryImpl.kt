/*
 * Carries out login, session restore, the OTP password reset and password change. Each is a
 * one-shot Flow that emits a single DataState tagged with the caller's StateEvent. Network calls
 * go through safeApiCall on IO and a NetworkResponseHandler. Its handleSuccess here turns the
 * server's success flag and message into either an error Snackbar or a success state that sets one
 * AuthViewState field. The reset path yields otpSent from forgotPassword, then resetToken from
 * verifyOTP, then passwordChanged from changePassword.
 */
package com.seldavik.wintech.repository.auth

import android.content.SharedPreferences
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.api.main.network_response.AuthResponse
import com.seldavik.wintech.api.main.network_response.GenericResponse
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.persistance.AuthTokenDao
import com.seldavik.wintech.persistance.AuthUserDao
import com.seldavik.wintech.repository.safeApiCall
import com.seldavik.wintech.session.SessionManager
import com.seldavik.wintech.ui.auth.state.AuthViewState
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.MessageType
import com.seldavik.wintech.util.NetworkResponseHandler
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every call goes to the server first; a login also stores the token and the user in the database
 * and the user's email under PREVIOUS_AUTH_USER, from where the next start restores the session.
 */
class AuthRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val authTokenDao: AuthTokenDao,
    val authUserDao: AuthUserDao,
    val sessionManager: SessionManager,
    val sharedPreferences: SharedPreferences,
    val sharedPrefEditor: SharedPreferences.Editor
) : AuthRepository {

    /**
     * Success needs the server's success flag plus both user and token. Otherwise the server's
     * message is shown as an error, and nothing is stored or logged in.
     */
    override fun attemptLogin(
        stateEvent: StateEvent,
        email: String,
        password: String
    ): Flow<DataState<AuthViewState>> = flow {
        // Blank input is rejected before any network call.
        if (email.isBlank() || password.isBlank()) {
            emit(errorState("Enter your email and password.", stateEvent))
            return@flow
        }
        val apiResult = safeApiCall(IO) { mainApiService.login(email, password) }
        emit(object : NetworkResponseHandler<AuthViewState, AuthResponse>(apiResult, stateEvent) {
            override suspend fun handleSuccess(resultObj: AuthResponse): DataState<AuthViewState> {
                val user = resultObj.data?.user
                val token = resultObj.data?.token
                if (!resultObj.success || user == null || token == null) {
                    return errorState(resultObj.message, stateEvent)
                }
                // The token is keyed by user.id, because checkPreviousAuthUser later finds it with
                // searchByPk(user.id).
                val authToken = AuthToken(user.id, token)
                authUserDao.insert(user)
                authTokenDao.insert(authToken)
                // Whichever email is saved here is the key checkPreviousAuthUser searches
                // auth_user by on the next start.
                saveAuthenticatedUserToPrefs(user.email ?: email)
                sessionManager.login(authToken)
                // No Response is attached, so a successful login shows no Snackbar.
                return DataState.data(null, AuthViewState(authToken = authToken), stateEvent)
            }
        }.getResult())
    }

    /**
     * Follows saved email → user row → token row. A missing preference, user, token or token value
     * ends in returnNoTokenFound. Otherwise the stored token is handed to sessionManager without
     * asking the server.
     */
    override fun checkPreviousAuthUser(stateEvent: StateEvent): Flow<DataState<AuthViewState>> = flow {
        val authToken = sharedPreferences.getString(PreferenceKeys.PREVIOUS_AUTH_USER, null)
            ?.let { authUserDao.searchUserByEmail(it) }
            ?.let { authTokenDao.searchByPk(it.id) }
        if (authToken?.token == null) {
            emit(returnNoTokenFound(stateEvent))
        } else {
            sessionManager.login(authToken)
            emit(DataState.data(null, AuthViewState(authToken = authToken), stateEvent))
        }
    }

    /**
     * apply() returns before the write reaches disk and reports no failure.
     */
    override fun saveAuthenticatedUserToPrefs(email: String) {
        sharedPrefEditor.putString(PreferenceKeys.PREVIOUS_AUTH_USER, email).apply()
    }

    /**
     * Returns a data state with a default AuthViewState and no message, not an error.
     */
    override fun returnNoTokenFound(stateEvent: StateEvent): DataState<AuthViewState> =
        DataState.data(null, AuthViewState(), stateEvent)

    /**
     * The email is not checked locally. On success, the server's message shows as a success
     * Snackbar with otpSent = true.
     */
    override fun forgotPassword(stateEvent: StateEvent, email: String): Flow<DataState<AuthViewState>> = flow {
        val apiResult = safeApiCall(IO) { mainApiService.forgotPassword(email) }
        emit(object : NetworkResponseHandler<AuthViewState, GenericResponse>(apiResult, stateEvent) {
            override suspend fun handleSuccess(resultObj: GenericResponse): DataState<AuthViewState> =
                if (resultObj.success) infoState(resultObj.message, AuthViewState(otpSent = true), stateEvent)
                else errorState(resultObj.message, stateEvent)
        }.getResult())
    }

    /**
     * Reads data.token from the same AuthResponse type as login, but only as resetToken. Nothing
     * is stored and the session is untouched.
     */
    override fun verifyOTP(
        stateEvent: StateEvent,
        email: String,
        otpCode: String
    ): Flow<DataState<AuthViewState>> = flow {
        val apiResult = safeApiCall(IO) { mainApiService.verifyOtp(email, otpCode) }
        emit(object : NetworkResponseHandler<AuthViewState, AuthResponse>(apiResult, stateEvent) {
            override suspend fun handleSuccess(resultObj: AuthResponse): DataState<AuthViewState> {
                val resetToken = resultObj.data?.token
                return if (resultObj.success && resetToken != null)
                    infoState(resultObj.message, AuthViewState(resetToken = resetToken), stateEvent)
                else errorState(resultObj.message, stateEvent)
            }
        }.getResult())
    }

    /**
     * A blank password is rejected locally. Otherwise the server's success flag decides between
     * passwordChanged = true and an error.
     */
    override fun changePassword(
        stateEvent: StateEvent,
        authToken: String,
        password: String
    ): Flow<DataState<AuthViewState>> = flow {
        if (password.isBlank()) {
            emit(errorState("Enter a new password.", stateEvent))
            return@flow
        }
        val apiResult = safeApiCall(IO) { mainApiService.changePassword(authToken, password) }
        emit(object : NetworkResponseHandler<AuthViewState, GenericResponse>(apiResult, stateEvent) {
            override suspend fun handleSuccess(resultObj: GenericResponse): DataState<AuthViewState> =
                if (resultObj.success)
                    infoState(resultObj.message, AuthViewState(passwordChanged = true), stateEvent)
                else errorState(resultObj.message, stateEvent)
        }.getResult())
    }

    /**
     * Used for local validation and server refusals alike. It carries no view state, so the
     * current AuthViewState fields are not replaced.
     */
    private fun errorState(message: String?, stateEvent: StateEvent): DataState<AuthViewState> =
        DataState.error(
            response = Response(message, UIComponentType.Snackbar(), MessageType.Error()),
            stateEvent = stateEvent
        )

    /**
     * Pairs the server's message, shown as a success Snackbar, with the view state field that
     * marks the completed step.
     */
    private fun infoState(message: String?, viewState: AuthViewState, stateEvent: StateEvent) =
        DataState.data(Response(message, UIComponentType.Snackbar(), MessageType.Success()), viewState, stateEvent)
}
