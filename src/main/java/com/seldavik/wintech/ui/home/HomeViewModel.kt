/*
 * Loads the cached user, syncs data with the cached token and logs out. Each runs in a
 * viewModelScope coroutine that collects a repository flow into LiveData the activity observes.
 * Logout also resets the shared authenticatedUser and local storage before raising loggedOut.
 */
package com.seldavik.wintech.ui.home

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldavik.wintech.api.main.network_response.SyncData
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.repository.home.HomeRepository
import com.seldavik.wintech.session.SessionManager
import com.seldavik.wintech.ui.home.state.HomeStateEvent.LogoutEvent
import com.seldavik.wintech.ui.home.state.HomeStateEvent.RemoveLocalDbTablesEvent
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.Status
import kotlinx.coroutines.launch
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    private val homeRepository: HomeRepository,
    private val sessionManager: SessionManager,
    private val sharedPrefEditor: SharedPreferences.Editor
) : ViewModel() {

    val authUser = MutableLiveData<Resource<AuthUser?>>()
    val syncResult = MutableLiveData<Resource<SyncData>>()
    /**
     * Starts false, so the activity's first observation does not navigate away.
     */
    val loggedOut = MutableLiveData(false)

    fun loadUser() {
        viewModelScope.launch {
            homeRepository.fetchAuthUserCache().collect { resource ->
                if (resource.status == Status.SUCCESS) HomeActivity.authenticatedUser = resource.data
                authUser.value = resource
            }
        }
    }

    fun syncData() {
        // Without a cached token no sync is started, and syncResult stays unset.
        val authToken = sessionManager.cachedToken.value ?: return
        viewModelScope.launch {
            homeRepository.syncData(authToken).collect { syncResult.value = it }
        }
    }

    /**
     * Ends the token on the server, then empties the local tables whatever the server said, and
     * forgets the previous user so the next start shows the login form.
     */
    fun logout(uuid: String) {
        val authToken = sessionManager.cachedToken.value
        viewModelScope.launch {
            authToken?.let { homeRepository.logout(LogoutEvent(), it, uuid).collect {} }
            // Runs after the server call's flow has completed, since collect suspends until the
            // flow ends.
            homeRepository.removeLocalDbTables(RemoveLocalDbTablesEvent()).collect {}
            sharedPrefEditor.remove(PreferenceKeys.PREVIOUS_AUTH_USER).apply()
            sessionManager.logout()
            HomeActivity.authenticatedUser = null
            // Set last, so the screen leaves only once every local step above is done.
            loggedOut.value = true
        }
    }
}
