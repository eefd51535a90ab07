/*
 * Base for repository tests that take repositories from the application's own Dagger graph and run
 * them against the stub server. Before each test it starts and resets the stub, takes the main
 * subcomponent from the app component, and logs in through the API with the seed account to get a
 * real token. Subclasses use the getters for the database, preferences and stub store, which are
 * read again on each access. They also use the fixed state event and helpers that list a stub
 * table's ids, wrap text as a text/plain request part and run a full sync collected to a list.
 */
package com.seldavik.wintech.graph

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.seldavik.wintech.BaseApplication
import com.seldavik.wintech.di.main.MainComponent
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.StateEvent
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Before
import org.junit.runner.RunWith
import stubserver.StubServer

/** Repositories taken from the app's own graph (BaseApplication's AppComponent), against the stub server. */
@RunWith(AndroidJUnit4::class)
abstract class GraphTest {

    val app: BaseApplication get() = ApplicationProvider.getApplicationContext()
    val db get() = app.appComponent.appDatabase()
    val prefs get() = app.getSharedPreferences(PreferenceKeys.APP_PREFERENCES, 0)
    val stub get() = StubServer.store
    val event = object : StateEvent {
        override fun errorInfo() = "test"
    }
    lateinit var main: MainComponent
    lateinit var token: AuthToken

    @Before
    fun logIn() {
        StubServer.start()
        StubServer.reset()
        main = app.appComponent.mainComponent()
        runBlocking {
            // The !! calls fail the setup outright if the stub refuses the seed login.
            val data = main.productRepository().mainApiService.login("sales@wintech.test", "sales123").data!!
            token = AuthToken(data.user!!.id, data.token)
        }
    }

    fun ids(table: String) = stub.rows(table).map { it["id"].asLong }

    fun part(text: String) = text.toRequestBody("text/plain".toMediaType())

    suspend fun sync() = main.homeRepository().syncData(token).toList()
}
