package com.seldavik.wintech.session

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seldavik.wintech.models.AuthToken
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the token of the logged-in user for the whole app. Off the main thread the new value is
 * posted, so it reaches cachedToken a moment later.
 */
@Singleton
class SessionManager @Inject constructor() {

    private val _cachedToken = MutableLiveData<AuthToken?>()

    val cachedToken: LiveData<AuthToken?> get() = _cachedToken

    fun login(newValue: AuthToken) = setToken(newValue)

    fun logout() = setToken(null)

    private fun setToken(token: AuthToken?) {
        if (Looper.myLooper() == Looper.getMainLooper()) _cachedToken.value = token else _cachedToken.postValue(token)
    }
}
