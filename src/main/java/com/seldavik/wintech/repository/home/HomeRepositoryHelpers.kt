/*
 * Building blocks for HomeRepositoryImpl, of three kinds. Suspend calls named …ApiResult, …ApiCall
 * or …CacheCall fetch a raw answer from the API or a DAO. The …Result functions take that answer
 * wrapped as an ApiResult or CacheResult and build a HomeViewState DataState. On success, those
 * handlers write into Room and preferences before the state is built. The …Helper functions are
 * NetworkBoundResource subclasses that store a server answer through updateCache and then serve
 * the cached rows. The sync timestamps written here are all cleared again by
 * removeLocalDbTablesCacheResult.
 */
package com.seldavik.wintech.repository.home

import com.seldavik.wintech.BaseApplication
import com.seldavik.wintech.api.main.network_response.AuthResponse
import com.seldavik.wintech.api.main.network_response.CustomerSyncResponse
import com.seldavik.wintech.api.main.network_response.GenericResponse
import com.seldavik.wintech.api.main.network_response.SyncData
import com.seldavik.wintech.api.main.network_response.UserSync
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.models.SalesMan
import com.seldavik.wintech.models.StateEntity
import com.seldavik.wintech.persistance.AppDatabase
import com.seldavik.wintech.repository.NetworkBoundResource
import com.seldavik.wintech.ui.home.HomeActivity
import com.seldavik.wintech.ui.home.state.HomeViewState
import com.seldavik.wintech.util.ApiResult
import com.seldavik.wintech.util.CacheResponseHandler
import com.seldavik.wintech.util.CacheResult
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.MessageType
import com.seldavik.wintech.util.NetworkResponseHandler
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.UIComponentType
import com.seldavik.wintech.util.handleException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector

// The helpers that HomeRepositoryImpl calls. A refused answer (success false) becomes an error
// with the server's message, as in the other repositories.

private fun <T> refused(message: String?, stateEvent: StateEvent?): DataState<T> =
    DataState.error(Response(message, UIComponentType.Snackbar(), MessageType.Error()), stateEvent)

/**
 * Looked up through the application's component on every access. In this file, the state and
 * settings DAOs and clearAllTables are reached only through it.
 */
private val HomeRepositoryImpl.database: AppDatabase
    get() = (application as BaseApplication).appComponent.appDatabase()

/**
 * The registered flag is written only when the server reports success. The answer is returned in
 * either case, so registerDeviceResult can turn a refusal into an error.
 */
suspend fun registerDeviceApiResult(
    repository: HomeRepositoryImpl,
    authToken: AuthToken,
    info: HomeActivity.RegisterDeviceInfo
): GenericResponse? {
    val response = repository.mainApiService.registerDevice(
        authToken.token!!, info.uuid, info.fcmToken, info.deviceName, info.osVersion
    )
    if (response.success) {
        repository.sharedPrefEditor.putBoolean(PreferenceKeys.IS_DEVICE_ALREADY_REGISTERED, true).apply()
    }
    return response
}

/**
 * On success, the whole server answer goes into registerDevice. A refusal goes through refused.
 */
fun registerDeviceResult(apiResult: ApiResult<GenericResponse?>, stateEvent: StateEvent) =
    object : NetworkResponseHandler<HomeViewState, GenericResponse>(apiResult, stateEvent) {
        override suspend fun handleSuccess(resultObj: GenericResponse): DataState<HomeViewState> =
            if (!resultObj.success) refused(resultObj.message, stateEvent)
            else DataState.data(null, HomeViewState(registerDevice = resultObj), stateEvent)
    }

/**
 * The lambda passes the repository to apiCall, and updateCache stores the user from the answer
 * when there is one. handleCacheSuccess builds its state with a null StateEvent, while
 * handleCacheSuccessAndReturn ties the state to stateEvent. NetworkBoundResource decides when each
 * one is used.
 */
fun getUserProfileHelper(
    stateEvent: StateEvent,
    repository: HomeRepositoryImpl,
    dispatcher: CoroutineDispatcher,
    apiCall: suspend (HomeRepositoryImpl) -> AuthResponse?,
    cacheCall: suspend () -> AuthUser?
) = object : NetworkBoundResource<AuthResponse, AuthUser>(dispatcher, stateEvent, { apiCall(repository) }, cacheCall) {
    override suspend fun updateCache(networkObject: AuthResponse) {
        // An answer without data or without a user leaves the auth-user table unchanged.
        networkObject.data?.user?.let { repository.authUserDao.insert(it) }
    }

    override fun handleCacheSuccess(resultObj: AuthUser) =
        DataState.data(null, HomeViewState(authUser = resultObj), null)

    override fun handleCacheSuccessAndReturn(resultObj: AuthUser) =
        DataState.data(null, HomeViewState(authUser = resultObj), stateEvent)
}

suspend fun getUserProfileApiCall(repository: HomeRepositoryImpl, authToken: AuthToken): AuthResponse? =
    repository.mainApiService.getUserProfile(authToken.token!!)

/**
 * The cache side finds the user by the token's account_pk, not by the token string.
 */
suspend fun HomeRepositoryImpl.getUserProfileCacheCall(authToken: AuthToken): AuthUser? =
    authUserDao.searchByPk(authToken.account_pk)

suspend fun syncDataApiResult(repository: HomeRepositoryImpl, authToken: AuthToken, lastTimestamp: Long): SyncData? =
    repository.mainApiService.syncData(authToken.token!!, lastTimestamp)

/** Stores what syncData(authToken) stores, then its timestamp, and caches the settings. */
fun syncDataResult(apiResult: ApiResult<SyncData?>, stateEvent: StateEvent, repository: HomeRepositoryImpl) =
    object : NetworkResponseHandler<HomeViewState, SyncData>(apiResult, stateEvent) {
        // The data is stored before the timestamp is saved. If storing throws, the old
        // SYNC_DATA_TIME_STAMP is kept. cacheAppSettings is called only after storeSyncData has
        // finished with the settings table.
        override suspend fun handleSuccess(resultObj: SyncData): DataState<HomeViewState> {
            if (!resultObj.success) return refused(resultObj.message, stateEvent)
            repository.storeSyncData(resultObj)
            repository.sharedPrefEditor.putLong(PreferenceKeys.SYNC_DATA_TIME_STAMP, resultObj.timestamp).apply()
            repository.cacheAppSettings()
            return DataState.data(null, HomeViewState(syncData = resultObj), stateEvent)
        }
    }

/**
 * Additions are applied before removals, so an id present in both lists ends up deleted. State and
 * settings lists replace their whole table, and only when they are non-empty, so an empty list
 * keeps the old rows. The other lists are passed to insertAll.
 */
private suspend fun HomeRepositoryImpl.storeSyncData(syncData: SyncData) {
    syncData.data?.add?.let { add ->
        add.business?.let {
            // A business with id 0 is skipped entirely. In that case neither the BUSINESS_ID
            // preference nor the business table changes.
            if (it.id != 0L) {
                sharedPrefEditor.putLong(PreferenceKeys.BUSINESS_ID, it.id).apply()
                businessDao.insertBusinessData(it)
            }
        }
        add.categoryList?.let { categoryDao.insertAll(it) }
        add.productList?.let { productDao.insertAll(it) }
        add.termsList?.let { termsAndConditionsDao.insertAll(it) }
        add.boughtStandardList?.let { boughtStandardDao.insertAll(it) }
        add.techSpecImageList?.let { techSpecImageDao.insertAll(it) }
        add.annexureList?.let { annexureDao.insertAll(it) }
        add.stateList?.takeIf { it.isNotEmpty() }?.let {
            database.stateDao.nukeTable()
            database.stateDao.insertAll(it)
        }
        add.appSettings?.takeIf { it.isNotEmpty() }?.let {
            database.settingsDao.nukeTable()
            database.settingsDao.insertAll(it)
        }
    }
    // Business, states and settings have no removal lists here. They change only through the
    // addition branch above.
    syncData.data?.remove?.let { remove ->
        remove.categoryIds?.let { categoryDao.removeCategoryByIdList(it) }
        remove.productIds?.let { productDao.removeProductByIdList(it) }
        remove.termsIds?.let { termsAndConditionsDao.removeTermByIdList(it) }
        remove.boughtStandardIds?.let { boughtStandardDao.removeBoughtStandardByIdList(it) }
        remove.techSpecImageIds?.let { techSpecImageDao.removeTechSpecImageByIdList(it) }
        remove.annexureIds?.let { annexureDao.removeAnnexureByIds(it) }
    }
}

/**
 * This is the same account_pk lookup as getUserProfileCacheCall, used for the plain cache read.
 */
suspend fun getAuthUserDetailsCacheResult(repository: HomeRepositoryImpl, authToken: AuthToken): AuthUser? =
    repository.authUserDao.searchByPk(authToken.account_pk)

fun getAuthUserDetailsResult(cacheResult: CacheResult<AuthUser?>, stateEvent: StateEvent) =
    object : CacheResponseHandler<HomeViewState, AuthUser>(cacheResult, stateEvent) {
        override suspend fun handleSuccess(resultObj: AuthUser): DataState<HomeViewState> =
            DataState.data(null, HomeViewState(authUser = resultObj), stateEvent)
    }

fun userSyncHelper(
    stateEvent: StateEvent,
    repository: HomeRepositoryImpl,
    dispatcher: CoroutineDispatcher,
    apiCall: suspend (HomeRepositoryImpl) -> UserSync?,
    cacheCall: suspend () -> List<SalesMan>?
) = object : NetworkBoundResource<UserSync, List<SalesMan>>(dispatcher, stateEvent, { apiCall(repository) }, cacheCall) {
    // Salesmen are only ever added here, never removed. The timestamp is saved even when the
    // answer carries no list.
    override suspend fun updateCache(networkObject: UserSync) {
        networkObject.data?.add?.salesManList?.let { repository.salesManDao.insertAll(it) }
        repository.sharedPrefEditor.putLong(PreferenceKeys.USER_SYNC_TIME_STAMP, networkObject.timestamp).apply()
    }

    override fun handleCacheSuccess(resultObj: List<SalesMan>) =
        DataState.data(null, HomeViewState(salesManList = resultObj), null)

    override fun handleCacheSuccessAndReturn(resultObj: List<SalesMan>) =
        DataState.data(null, HomeViewState(salesManList = resultObj), stateEvent)
}

suspend fun userSyncApiCall(repository: HomeRepositoryImpl, authToken: AuthToken, lastTimestamp: Long): UserSync? =
    repository.mainApiService.userSync(authToken.token!!, lastTimestamp)

suspend fun HomeRepositoryImpl.userSyncCacheCall(): List<SalesMan>? = salesManDao.getSalesmanFromDb()

/**
 * Follows the same pattern as userSyncHelper. The difference is that updateCache also deletes the
 * ids the server lists as removed, after inserting the added customers, and only then saves the
 * timestamp. CustomerRepositoryImpl.getCustomerList applies the same steps under the same
 * preference key.
 */
fun getCustomerListHelper(
    stateEvent: StateEvent,
    repository: HomeRepositoryImpl,
    dispatcher: CoroutineDispatcher,
    apiCall: suspend (HomeRepositoryImpl) -> CustomerSyncResponse?,
    cacheCall: suspend () -> List<Customer>?
) = object : NetworkBoundResource<CustomerSyncResponse, List<Customer>>(dispatcher, stateEvent, { apiCall(repository) }, cacheCall) {
    override suspend fun updateCache(networkObject: CustomerSyncResponse) {
        networkObject.data?.add?.customerList?.let { repository.customerDao.insertAll(it) }
        networkObject.data?.remove?.customerIds?.let { repository.customerDao.removeCustomerByIdList(it) }
        repository.sharedPrefEditor.putLong(PreferenceKeys.CUSTOMER_SYNC_TIME_STAMP, networkObject.timestamp).apply()
    }

    override fun handleCacheSuccess(resultObj: List<Customer>) =
        DataState.data(null, HomeViewState(customerList = resultObj), null)

    override fun handleCacheSuccessAndReturn(resultObj: List<Customer>) =
        DataState.data(null, HomeViewState(customerList = resultObj), stateEvent)
}

suspend fun getCustomerListApiCall(repository: HomeRepositoryImpl, authToken: AuthToken, timeStamp: Long): CustomerSyncResponse? =
    repository.mainApiService.getCustomerList(authToken.token!!, timeStamp)

suspend fun HomeRepositoryImpl.getCustomerListCacheCall(): List<Customer>? = customerDao.getCustomers()

suspend fun logoutApiResult(repository: HomeRepositoryImpl, authToken: AuthToken, uuid: String): GenericResponse? =
    repository.mainApiService.logout(authToken.token!!, uuid)

/**
 * On success, the server answer goes into logout. A refusal goes through refused, with the
 * server's message.
 */
fun logoutResult(apiResult: ApiResult<GenericResponse?>, stateEvent: StateEvent) =
    object : NetworkResponseHandler<HomeViewState, GenericResponse>(apiResult, stateEvent) {
        override suspend fun handleSuccess(resultObj: GenericResponse): DataState<HomeViewState> =
            if (!resultObj.success) refused(resultObj.message, stateEvent)
            else DataState.data(null, HomeViewState(logout = resultObj), stateEvent)
    }

/** Empties every local table and clears the sync timestamps, so the next login syncs everything. */
suspend fun removeLocalDbTablesCacheResult(repository: HomeRepositoryImpl): Boolean {
    // The tables are cleared first. All the key removals are batched on one editor and written by
    // the single apply that follows the loop.
    repository.database.clearAllTables()
    val editor = repository.sharedPrefEditor
    for (key in listOf(
        PreferenceKeys.SYNC_DATA_TIME_STAMP, PreferenceKeys.USER_SYNC_TIME_STAMP,
        PreferenceKeys.CUSTOMER_SYNC_TIME_STAMP, PreferenceKeys.INQUIRY_SYNC_TIME_STAMP,
        PreferenceKeys.QUOTATION_SYNC_TIME_STAMP, PreferenceKeys.NOTIFICATION_SYNC_TIME_STAMP,
        PreferenceKeys.PREF_INVOICE_SYNC_TIMESTAMP
    )) editor.remove(key)
    editor.apply()
    // Always true. Any failure above throws instead of returning, so this helper never produces
    // false.
    return true
}

fun removeLocalDbTablesResult(cacheResult: CacheResult<Boolean?>, stateEvent: StateEvent) =
    object : CacheResponseHandler<HomeViewState, Boolean>(cacheResult, stateEvent) {
        override suspend fun handleSuccess(resultObj: Boolean): DataState<HomeViewState> =
            DataState.data(null, HomeViewState(isLocalDbCleared = resultObj), stateEvent)
    }

/**
 * Each …Catch builder returns the lambda that Flow.catch accepts. The lambda emits the Resource
 * from handleException in place of the error, so the collector receives a value instead of an
 * exception.
 */
fun syncDataCatch(): suspend FlowCollector<Resource<SyncData>>.(Throwable) -> Unit = { emit(handleException(it)) }

fun fetchAuthUserCacheCatch(): suspend FlowCollector<Resource<AuthUser?>>.(Throwable) -> Unit = { emit(handleException(it)) }

fun fetchStateListCacheCatch(): suspend FlowCollector<Resource<List<StateEntity>>>.(Throwable) -> Unit =
    { emit(handleException(it)) }
