/*
 * Serves the home screen by running network requests and local database work on the IO dispatcher
 * and handing results back as flows of DataState or Resource values. Most DataState methods pass
 * this repository into top-level builders such as registerDeviceApiResult or getUserProfileHelper,
 * wrap them in safeApiCall or safeCacheCall, and emit the result of getResult(). The
 * Resource-based syncData performs an incremental sync: it reads a stored timestamp, applies
 * server additions and removals to the DAOs, then stores the new timestamp. SharedPreferences keys
 * (sync timestamp, business id, reset version) and AppSettingsMemoryCache are the state shared
 * between calls.
 */
package com.seldavik.wintech.repository.home

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.pm.PackageInfoCompat

import com.seldavik.wintech.BaseApplication
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.api.main.network_response.SyncData
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.SalesMan
import com.seldavik.wintech.models.StateEntity
import com.seldavik.wintech.models.settings.SettingsEntity
import com.seldavik.wintech.persistance.AnnexureDao
import com.seldavik.wintech.persistance.AuthUserDao
import com.seldavik.wintech.persistance.BoughtStandardDao
import com.seldavik.wintech.persistance.BusinessDao
import com.seldavik.wintech.persistance.CategoryDao
import com.seldavik.wintech.persistance.CustomerDao
import com.seldavik.wintech.persistance.ProductDao
import com.seldavik.wintech.persistance.RegionDao
import com.seldavik.wintech.persistance.SalesManDao
import com.seldavik.wintech.persistance.StateDao
import com.seldavik.wintech.persistance.TechSpecImageDao
import com.seldavik.wintech.persistance.TermsAndConditionsDao
import com.seldavik.wintech.persistance.settings.SettingsDao
import com.seldavik.wintech.repository.safeApiCall
import com.seldavik.wintech.repository.safeCacheCall
import com.seldavik.wintech.session.SessionManager
import com.seldavik.wintech.ui.home.HomeActivity
import com.seldavik.wintech.ui.home.state.HomeViewState
import com.seldavik.wintech.util.AppSettingsMemoryCache
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.handleException
import com.seldavik.wintech.util.nullAsFalse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * All DAOs, SharedPreferences and a single shared Editor are injected; every write through
 * sharedPrefEditor calls apply() immediately, so each key is persisted on its own rather than
 * batched.
 */
class HomeRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val businessDao: BusinessDao,
    val authUserDao: AuthUserDao,
    val categoryDao: CategoryDao,
    val productDao: ProductDao,
    val termsAndConditionsDao: TermsAndConditionsDao,
    val salesManDao: SalesManDao,
    val sessionManager: SessionManager,
    val customerDao: CustomerDao,
    val regionDao: RegionDao,
    val boughtStandardDao: BoughtStandardDao,
    val techSpecImageDao: TechSpecImageDao,
    val annexureDao: AnnexureDao,
    val sharedPreferences: SharedPreferences,
    val sharedPrefEditor: SharedPreferences.Editor,
    val application: Application,
    private val stateDao: StateDao,
    private val settingsDao: SettingsDao
) : HomeRepository {

    /**
     * Runs the registration request on IO through safeApiCall, passing the repository itself so
     * the builder can reach the API service and session, then turns the outcome into one DataState
     * emission.
     */
    override fun registerDevice(
        stateEvent: StateEvent,
        authToken: AuthToken,
        registerDeviceInfo: HomeActivity.RegisterDeviceInfo
    ): Flow<DataState<HomeViewState>> = flow {
        val apiResult = safeApiCall(IO) {
            registerDeviceApiResult(
                this@HomeRepositoryImpl,
                authToken,
                registerDeviceInfo
            )
        }
        emit(
            registerDeviceResult(
                apiResult,
                stateEvent
            ).getResult()
        )
    }

    /**
     * Both a network lambda and a cache lambda are given to the helper; the network lambda
     * receives the repository as its argument, while the cache lambda only needs the token.
     */
    override fun getUserProfile(
        stateEvent: StateEvent,
        authToken: AuthToken
    ): Flow<DataState<HomeViewState>> = getUserProfileHelper(
        stateEvent = stateEvent,
        repository = this,
        dispatcher = IO,
        apiCall = { repository -> getUserProfileApiCall(repository, authToken = authToken) },
        cacheCall = { getUserProfileCacheCall(authToken = authToken) }
    ).getResult()

    /**
     * Copies two known settings from the settings table into the in-memory cache. A key that is
     * missing or has an empty value skips putInMemory, so any value cached earlier stays in place.
     */
    suspend fun cacheAppSettings() {
        val appSettings = settingsDao.getAppSettingsList()
        val forceUpdateVersion = findForceUpdateMinimumAndroidVersion(appSettings)
        if (!forceUpdateVersion.isNullOrEmpty()) {
            AppSettingsMemoryCache.putInMemory(
                "force_update_minimum_android_version",
                forceUpdateVersion
            )
        }
        val shouldDisplayOtherCustomersForSalesUser =
            findShouldDisplayOtherCustomersForSalesUser(appSettings)
        if (!shouldDisplayOtherCustomersForSalesUser.isNullOrEmpty()) {
            AppSettingsMemoryCache.putInMemory(
                "shouldDisplayOtherCustomersForSalesUser",
                shouldDisplayOtherCustomersForSalesUser
            )
        }
    }

    /**
     * Linear scan that returns the value of the first setting whose key matches; later duplicates
     * are ignored, and a null list or no match gives null.
     */
    fun findForceUpdateMinimumAndroidVersion(
        appSettings: List<SettingsEntity>?
    ): String? {
        if (appSettings == null) return null
        for (setting in appSettings) {
            if (setting.key == "force_update_minimum_android_version") {
                return setting.value
            }
        }
        return null
    }

    /**
     * Same first-match scan as findForceUpdateMinimumAndroidVersion, for the sales-user customer
     * visibility key.
     */
    fun findShouldDisplayOtherCustomersForSalesUser(
        appSettings: List<SettingsEntity>?
    ): String? {
        if (appSettings == null) return null
        for (setting in appSettings) {
            if (setting.key == "shouldDisplayOtherCustomersForSalesUser") {
                return setting.value
            }
        }
        return null
    }

    /**
     * The whole body runs on IO because of flowOn, and any exception thrown here, including the
     * failure branch, is turned into an emission by syncDataCatch instead of reaching the
     * collector.
     */
    override fun syncData(
        authToken: AuthToken
    ): Flow<Resource<SyncData>> = flow {
        emit(Resource.loading(null))

        // Loads settings saved by the previous sync into memory before any network work, so they
        // are cached even if the request below fails.
        cacheAppSettings()

        // Must run before the timestamp is read: when a reset happens it writes 0, and that 0 is
        // what gets sent to the server.
        resetPrefKeys()

        // A null token throws here and ends up in the catch handler.
        val apiToken = authToken.token!!

        // Defaults to 0 when no sync has been stored yet or after resetPrefKeys cleared it.
        val timeStamp = sharedPreferences.getLong(
            PreferenceKeys.SYNC_DATA_TIME_STAMP,
            0L
        )
        // Called directly rather than through safeApiCall, so network errors propagate to
        // syncDataCatch.
        val queryResponse = mainApiService.syncData(
            apiToken,
            timeStamp
        )

        // A null success flag counts as failure and leads to the exception with the server
        // message.
        if (queryResponse.success.nullAsFalse()) {
            val data = queryResponse.data
            // Additions are applied before removals, so an id that appears in both lists of one
            // response ends up deleted.
            data?.add?.let { individualDetail ->

                // save the business id and insert the business
                individualDetail.business?.let {
                    // A business with id 0 is neither stored nor saved as the current business id.
                    if (it.id != 0L) {
                        sharedPrefEditor.putLong(PreferenceKeys.BUSINESS_ID, it.id).apply()
                        businessDao.insertBusinessData(it)
                    }
                }

                // Each list is inserted only when it has at least one item; null or empty lists
                // leave existing rows untouched.
                if (!individualDetail.categoryList.isNullOrEmpty()) {
                    categoryDao.insertAll(individualDetail.categoryList)
                }
                if (!individualDetail.productList.isNullOrEmpty()) {
                    productDao.insertAll(individualDetail.productList)
                }
                if (!individualDetail.termsList.isNullOrEmpty()) {
                    termsAndConditionsDao.insertAll(individualDetail.termsList)
                }
                if (!individualDetail.boughtStandardList.isNullOrEmpty()) {
                    boughtStandardDao.insertAll(individualDetail.boughtStandardList)
                }
                if (!individualDetail.techSpecImageList.isNullOrEmpty()) {
                    techSpecImageDao.insertAll(individualDetail.techSpecImageList)
                }
                if (!individualDetail.annexureList.isNullOrEmpty()) {
                    annexureDao.insertAll(individualDetail.annexureList)
                }
                // Unlike the lists above, states are replaced wholesale: the table is cleared and
                // refilled, but only when the new list is non-empty, so an empty list keeps the
                // old states.
                individualDetail.stateList?.let { stateList ->
                    if (stateList.isNotEmpty()) {
                        stateDao.nukeTable()
                        stateDao.insertAll(stateList)
                    }
                }
                // App settings follow the same clear-then-insert rule as states.
                individualDetail.appSettings?.let { appSettingsList ->
                    if (appSettingsList.isNotEmpty()) {
                        settingsDao.nukeTable()
                        settingsDao.insertAll(appSettingsList)
                    }
                }
            }

            // Removal lists are applied whenever present, even if empty.
            data?.remove?.let { individualDeleteDetail ->
                individualDeleteDetail.categoryIds?.let {
                    categoryDao.removeCategoryByIdList(it)
                }
                individualDeleteDetail.productIds?.let {
                    productDao.removeProductByIdList(it)
                }
                individualDeleteDetail.termsIds?.let {
                    termsAndConditionsDao.removeTermByIdList(it)
                }
                individualDeleteDetail.boughtStandardIds?.let {
                    boughtStandardDao.removeBoughtStandardByIdList(it)
                }
                individualDeleteDetail.techSpecImageIds?.let {
                    techSpecImageDao.removeTechSpecImageByIdList(it)
                }
                individualDeleteDetail.annexureIds?.let {
                    annexureDao.removeAnnexureByIds(it)
                }
            }
        } else {
            // Throwing here skips the timestamp write below, so the next sync repeats the request
            // from the same timestamp.
            throw Exception(queryResponse.message)
        }

        // save the timestamp
        sharedPrefEditor.putLong(PreferenceKeys.SYNC_DATA_TIME_STAMP, queryResponse.timestamp).apply()

        // Reloads settings into memory so values just written by this sync take effect right away.
        cacheAppSettings()

        emit(Resource.success(data = queryResponse))
    }.catch(syncDataCatch()).flowOn(IO)

    /**
     * Clears the sync timestamp once the stored reset version is below the threshold, then records
     * the current version code. The check passes again on later syncs only while that stored code
     * is unknown or still below the threshold.
     */
    private fun resetPrefKeys() {
        if (prefResetDataStoreAppVersion < 10017) {
            // clear the sync timestamp and remember the app version that did the reset
            sharedPrefEditor.putLong(PreferenceKeys.SYNC_DATA_TIME_STAMP, 0).apply()
            getAppVersionCode(application)?.let {
                sharedPrefEditor.putLong(PreferenceKeys.RESET_PREF_APP_VERSION, it).apply()
            }
        }
    }

    /**
     * Reads 0 when the key was never written, so the first sync on an install always performs the
     * reset.
     */
    private val prefResetDataStoreAppVersion: Long
        get() {
            return sharedPreferences.getLong(PreferenceKeys.RESET_PREF_APP_VERSION, 0)
        }

    /**
     * Uses the PackageInfoFlags overload on API 33 and above and the int-flag overload below it;
     * PackageInfoCompat returns the full long version code. Any failure, such as the package not
     * being found, yields null.
     */
    fun getAppVersionCode(context: Context): Long? {
        try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }
            return PackageInfoCompat.getLongVersionCode(info)
        } catch (e: Exception) {
            // version code stays unknown
        }
        return null
    }

    /**
     * Unlike the Resource-based overload, the caller supplies the timestamp, and the result passes
     * through syncDataResult, which also receives the repository.
     */
    override fun syncData(
        stateEvent: StateEvent,
        authToken: AuthToken,
        lastTimestamp: Long
    ): Flow<DataState<HomeViewState>> = flow {
        val apiResult = safeApiCall(IO) {
            syncDataApiResult(
                this@HomeRepositoryImpl,
                authToken,
                lastTimestamp
            )
        }
        emit(
            syncDataResult(apiResult, stateEvent, this@HomeRepositoryImpl).getResult()
        )
    }

    /**
     * Reads only from the local database; no network request is made.
     */
    override fun getAuthUserDetails(
        stateEvent: StateEvent,
        authToken: AuthToken
    ): Flow<DataState<HomeViewState>> = flow {
        val cacheResult = safeCacheCall(IO) {
            getAuthUserDetailsCacheResult(
                repository = this@HomeRepositoryImpl,
                authToken = authToken
            )
        }
        emit(
            getAuthUserDetailsResult(cacheResult, stateEvent).getResult()
        )
    }

    /**
     * Builds the user sync from a network lambda that carries the caller's timestamp and a cache
     * lambda that needs no arguments.
     */
    override fun userSync(
        stateEvent: StateEvent,
        authToken: AuthToken,
        lastTimestamp: Long
    ): Flow<DataState<HomeViewState>> = userSyncHelper(
        stateEvent = stateEvent,
        repository = this,
        dispatcher = IO,
        apiCall = { repository -> userSyncApiCall(repository, authToken, lastTimestamp) },
        cacheCall = { userSyncCacheCall() }
    ).getResult()

    /**
     * Same helper pattern as userSync, with the caller's timestamp passed to the customer list
     * request.
     */
    override fun getCustomerList(
        stateEvent: StateEvent,
        authToken: AuthToken,
        timeStamp: Long
    ): Flow<DataState<HomeViewState>> = getCustomerListHelper(
        stateEvent = stateEvent,
        repository = this,
        dispatcher = IO,
        apiCall = { repository -> getCustomerListApiCall(repository, authToken, timeStamp) },
        cacheCall = { getCustomerListCacheCall() }
    ).getResult()

    /**
     * Sends the logout request together with the given uuid and emits the mapped outcome once.
     */
    override fun logout(
        stateEvent: StateEvent,
        authToken: AuthToken,
        uuid: String
    ): Flow<DataState<HomeViewState>> = flow {
        val apiResult = safeApiCall(IO) {
            logoutApiResult(
                repository = this@HomeRepositoryImpl,
                authToken = authToken,
                uuid = uuid,
            )
        }
        emit(
            logoutResult(apiResult, stateEvent).getResult()
        )
    }

    /**
     * Runs the table-clearing builder inside safeCacheCall on IO and emits its mapped result.
     */
    override fun removeLocalDbTables(
        stateEvent: StateEvent,
    ): Flow<DataState<HomeViewState>> = flow {
        val cacheResult = safeCacheCall(IO) {
            removeLocalDbTablesCacheResult(this@HomeRepositoryImpl)
        }
        emit(
            removeLocalDbTablesResult(cacheResult, stateEvent).getResult()
        )
    }

    /**
     * Emits loading first, then either the cached user or an error produced by
     * fetchAuthUserCacheCatch.
     */
    override fun fetchAuthUserCache(): Flow<Resource<AuthUser?>> = flow {
        emit(Resource.loading())
        // A missing or empty stored email throws the same message as a missing database row, so
        // the collector cannot tell the two cases apart.
        val authEmail = sharedPreferences.getString(PreferenceKeys.PREVIOUS_AUTH_USER, null).let { email ->
            if (email.isNullOrEmpty()) {
                throw Exception("Authentication token is invalid. Log out and log back in.")
            }
            email
        }
        // The email is smart-cast to non-null after the isNullOrEmpty check above, so it can be
        // passed straight to the lookup.
        val previousAuthUserEntity: AuthUser = authUserDao.searchUserByEmail(authEmail)
            ?: throw Exception("Authentication token is invalid. Log out and log back in.")
        // Sets the application-wide auth user before success is emitted, so collectors reacting to
        // success can already read it.
        BaseApplication.setAuthUserInstance(previousAuthUserEntity)
        emit(Resource.success(previousAuthUserEntity))
    }.catch(fetchAuthUserCacheCatch()).flowOn(IO)

    /**
     * No loading value is emitted; the first emission is either the state list or the mapped
     * error.
     */
    override fun fetchStateListCache(): Flow<Resource<List<StateEntity>>> = flow {
        val queryResult = stateDao.getStateList()
        emit(Resource.success(queryResult))
    }.catch(
        fetchStateListCacheCatch()
    ).flowOn(IO)

    /**
     * Errors from the query are converted by handleException into an emitted value instead of
     * ending the flow with an exception.
     */
    override fun getSalespersonCache(): Flow<Resource<List<SalesMan>>> = flow {
        val result = Resource.success(salesManDao.getSalespersonList())
        emit(result)
    }.catch { e ->
        emit(handleException(e))
    }.flowOn(IO)
}
