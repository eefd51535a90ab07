/*
 * Declares the home screen's operations. These are server calls for device registration, the
 * profile, data syncs, customers and logout, plus reads and clearing of the local cache. Most of
 * them return DataState flows of HomeViewState tied to a StateEvent. syncData(authToken) and the
 * three cache reads return Resource flows instead.
 */
package com.seldavik.wintech.repository.home

import com.seldavik.wintech.api.main.network_response.SyncData
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.SalesMan
import com.seldavik.wintech.models.StateEntity
import com.seldavik.wintech.ui.home.HomeActivity
import com.seldavik.wintech.ui.home.state.HomeViewState
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface HomeRepository {

    fun registerDevice(
        stateEvent: StateEvent,
        authToken: AuthToken,
        registerDeviceInfo: HomeActivity.RegisterDeviceInfo
    ): Flow<DataState<HomeViewState>>

    fun getUserProfile(stateEvent: StateEvent, authToken: AuthToken): Flow<DataState<HomeViewState>>

    fun syncData(authToken: AuthToken): Flow<Resource<SyncData>>

    /**
     * This overload takes a StateEvent and the timestamp to send, and answers with a DataState.
     * The other overload answers with a Resource.
     */
    fun syncData(stateEvent: StateEvent, authToken: AuthToken, lastTimestamp: Long): Flow<DataState<HomeViewState>>

    fun getAuthUserDetails(stateEvent: StateEvent, authToken: AuthToken): Flow<DataState<HomeViewState>>

    fun userSync(stateEvent: StateEvent, authToken: AuthToken, lastTimestamp: Long): Flow<DataState<HomeViewState>>

    fun getCustomerList(stateEvent: StateEvent, authToken: AuthToken, timeStamp: Long): Flow<DataState<HomeViewState>>

    fun logout(stateEvent: StateEvent, authToken: AuthToken, uuid: String): Flow<DataState<HomeViewState>>

    /**
     * Takes no token because it only touches local storage.
     */
    fun removeLocalDbTables(stateEvent: StateEvent): Flow<DataState<HomeViewState>>

    fun fetchAuthUserCache(): Flow<Resource<AuthUser?>>

    fun fetchStateListCache(): Flow<Resource<List<StateEntity>>>

    fun getSalespersonCache(): Flow<Resource<List<SalesMan>>>
}
