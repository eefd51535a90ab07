/*
 * Checks HomeRepository against the stub server. The first test covers the flow-of-Resource sync,
 * which stores the catalogue, applies later renames and removals, and leaves the sync timestamp
 * unchanged when refused. The second checks that the state-event sync variant stores the same
 * tables and the server's timestamp. The last walks the session calls: salesperson sync and cache,
 * customer list, user profile and cached auth user, and device registration.
 */
package com.seldavik.wintech.graph

import com.seldavik.wintech.BaseApplication
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.ui.home.HomeActivity
import com.seldavik.wintech.util.AppSettingsMemoryCache
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.Status
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeRepositoryTest : GraphTest() {

    private val home get() = main.homeRepository()

    /**
     * Reads 0 when no sync timestamp has been stored.
     */
    private fun stamp() = prefs.getLong(PreferenceKeys.SYNC_DATA_TIME_STAMP, 0)

    @Test
    fun syncStoresTheCatalogueThenAppliesChanges() = runBlocking {
        val key = "force_update_minimum_android_version"
        val setting = stub.rows("settings").single { it["key"].asString == key }["id"].asLong
        // The setting's stub value is changed before the first sync, so the check below proves the
        // value went through the sync into the memory cache.
        stub.update("settings", setting) { it.addProperty("value", "10017") }
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), sync().map { it.status })
        assertEquals(ids("products").toSet(), db.productDao.getProductData().map { it.id }.toSet())
        assertEquals(ids("business").single(), prefs.getLong(PreferenceKeys.BUSINESS_ID, 0))
        assertEquals("10017", AppSettingsMemoryCache.getFromMemory(key))
        val first = stamp()
        val product = ids("products").first()
        val term = ids("terms").first()
        // A product renamed and a term deleted on the stub; the second sync must carry both
        // changes into Room.
        stub.update("products", product) { it.addProperty("name", "Renamed") }
        stub.remove("terms", term)

        assertEquals(Status.SUCCESS, sync().last().status)
        assertEquals("Renamed", db.productDao.getProductData().single { it.id == product }.name)
        assertFalse(db.termsAndConditionsDao.getTermsList().any { it.id == term })
        val second = stamp()
        // A later successful sync stores a larger timestamp than the first.
        assertTrue(second > first)

        // A wrong token yields LOADING then ERROR, and the stored timestamp must not move.
        val refused = home.syncData(AuthToken(0, "wrong")).toList()
        assertEquals(listOf(Status.LOADING, Status.ERROR), refused.map { it.status })
        assertEquals(second, stamp())
    }

    @Test
    fun dataStateSyncStoresWhatTheResourceSyncStores() = runBlocking {
        // The state-event variant emits exactly one item; a refusal carries no data and stores no
        // timestamp, so it stays 0.
        val refused = home.syncData(event, AuthToken(0, "wrong"), 0).toList().single()
        assertNull(refused.data)
        assertEquals(0L, stamp())

        val done = home.syncData(event, token, 0).toList().single()
        assertEquals(event, done.stateEvent)
        assertEquals(ids("products").toSet(), db.productDao.getProductData().map { it.id }.toSet())
        assertEquals(ids("states").size, db.stateDao.getStateList().size)
        assertEquals(ids("settings").size, db.settingsDao.getAppSettingsList().size)
        // The timestamp stored in preferences is the one the server sent in the sync response.
        assertEquals(done.data!!.syncData!!.timestamp, stamp())
    }

    @Test
    fun sessionData() = runBlocking {
        val users = home.userSync(event, token, 0).toList().last()
        assertEquals(event, users.stateEvent)
        assertEquals(ids("salespersons").toSet(), users.data!!.salesManList!!.map { it.id }.toSet())
        // The salesperson cache returns the same list the sync just stored.
        assertEquals(users.data!!.salesManList, home.getSalespersonCache().toList().single().data)
        assertTrue(prefs.getLong(PreferenceKeys.USER_SYNC_TIME_STAMP, 0) > 0)

        val customers = home.getCustomerList(event, token, 0).toList().last().data!!.customerList!!
        assertEquals(ids("customers").toSet(), customers.map { it.id }.toSet())

        // Before the profile is fetched and before the previous-user email is saved, reading the
        // cached auth user ends in ERROR.
        assertEquals(listOf(Status.LOADING, Status.ERROR), home.fetchAuthUserCache().toList().map { it.status })
        val user = home.getUserProfile(event, token).toList().last().data!!.authUser!!
        assertEquals(token.account_pk, user.id)
        assertEquals(user, home.getAuthUserDetails(event, token).toList().single().data!!.authUser)
        // The cached auth user is looked up by this email, so after it is saved the same call
        // succeeds.
        prefs.edit().putString(PreferenceKeys.PREVIOUS_AUTH_USER, user.email).commit()
        assertEquals(user, home.fetchAuthUserCache().toList().last().data)
        // Reading the cached user also sets BaseApplication's static authUser.
        assertEquals(user, BaseApplication.authUser)

        val device = HomeActivity.RegisterDeviceInfo("device-1", null, "Robolectric", "15")
        assertTrue(home.registerDevice(event, token, device).toList().single().data!!.registerDevice!!.success)
        // A successful registration also sets the registered flag in preferences.
        assertTrue(prefs.getBoolean(PreferenceKeys.IS_DEVICE_ALREADY_REGISTERED, false))
    }
}
