/*
 * Drives the login, password reset, home and log out screens in Robolectric against the in-process
 * stub server. Each test launches an activity, types into its fields and clicks. It then polls the
 * main looper through waitFor until the UI or the finishing state shows the server's answer.
 * Robolectric only records activities that are started, without creating them. So navigation is
 * checked by reading the recorded intents through next(), and the home screen is built separately
 * after login. Login state reaches later activities through shared preferences and the
 * application's component, which the tests inspect directly.
 */
package com.seldavik.wintech.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.seldavik.wintech.BaseApplication
import com.seldavik.wintech.R
import com.seldavik.wintech.repository.home.HomeRepositoryImpl
import com.seldavik.wintech.ui.auth.AuthActivity
import com.seldavik.wintech.ui.customer.CustomerManagementActivity
import com.seldavik.wintech.ui.home.HomeActivity
import com.seldavik.wintech.ui.make_quotation.MakeQuotationActivity
import com.seldavik.wintech.util.PreferenceKeys
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The launcher, login, password reset and log out, against the stub server. */
@RunWith(AndroidJUnit4::class)
class StartTest {

    /**
     * The reset test changes the account's password to newpass1 while the other tests log in with
     * sales123. So these tests rely on reset restoring the server's state before each one,
     * whatever order JUnit runs them in.
     */
    @Before
    fun setUp() {
        StubServer.start()
        StubServer.reset()
    }

    /**
     * Alternates draining the main looper with 10 ms sleeps, so that replies from background calls
     * to the server can post back to the UI. The condition is checked after each drain, so one
     * that already holds returns at once. After 1000 rounds, about ten seconds of sleep, the test
     * fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun launchAuth(): AuthActivity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Pops the next intent that Robolectric recorded for this activity and gives its target class
     * name, or null when nothing was started. Each call consumes one intent, so two calls in a row
     * check two separate launches.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity?.component?.className

    /**
     * Only types and clicks; the answer arrives asynchronously, so every caller waits afterwards.
     */
    private fun logIn(auth: AuthActivity, password: String) {
        auth.type(R.id.et_login_email, "sales@wintech.test")
        auth.type(R.id.et_login_password, password)
        auth.findViewById<View>(R.id.btn_login).performClick()
    }

    private fun logInAndWaitForHome(password: String = "sales123") {
        val auth = launchAuth()
        logIn(auth, password)
        waitFor { auth.isFinishing }
        assertEquals(HomeActivity::class.java.name, auth.next())
    }

    @Test
    fun launcherShowsLoginThenRestoresTheLoggedInUser() {
        val first = launchAuth()
        // The safe call allows the field to be absent from the layout while the launcher is still
        // deciding what to show.
        waitFor { first.findViewById<View>(R.id.et_login_email)?.isShown == true }
        logIn(first, "wrong")
        waitFor { first.text(R.id.tv_login_message) == "Invalid email or password" }
        // A rejected login must leave the launcher open rather than finish it.
        assertTrue(!first.isFinishing)

        logIn(first, "sales123")
        waitFor { first.isFinishing }
        assertEquals(HomeActivity::class.java.name, first.next())
        val prefs = ApplicationProvider.getApplicationContext<BaseApplication>()
            .getSharedPreferences(PreferenceKeys.APP_PREFERENCES, 0)
        assertEquals("sales@wintech.test", prefs.getString(PreferenceKeys.PREVIOUS_AUTH_USER, null))

        // A new start restores the stored user and token and goes straight home.
        val second = launchAuth()
        waitFor { second.isFinishing }
        assertEquals(HomeActivity::class.java.name, second.next())
    }

    @Test
    fun passwordResetWithTheMailedCodeSetsTheNewPassword() {
        val auth = launchAuth()
        auth.findViewById<View>(R.id.btn_login_forgot_password).performClick()
        waitFor { auth.findViewById<View>(R.id.et_forgot_email)?.isShown == true }
        auth.type(R.id.et_forgot_email, "sales@wintech.test")
        auth.findViewById<View>(R.id.btn_forgot_submit).performClick()
        waitFor { auth.findViewById<View>(R.id.et_forgot_otp).isShown }
        // The code is taken from the last mail the server sent: the first run of six digits in its
        // body. The !! fails the test when no such run is found.
        val code = Regex("\\d{6}").find(StubServer.outbox.last().body)!!.value
        auth.type(R.id.et_forgot_otp, code)
        auth.findViewById<View>(R.id.btn_forgot_submit).performClick()
        waitFor { auth.findViewById<View>(R.id.et_forgot_password).isShown }
        auth.type(R.id.et_forgot_password, "newpass1")
        auth.findViewById<View>(R.id.btn_forgot_submit).performClick()
        waitFor { auth.findViewById<View>(R.id.et_login_email)?.isShown == true }
        assertEquals("Password changed", auth.text(R.id.tv_login_message))

        // The old password must now be refused before the new one is accepted.
        logIn(auth, "sales123")
        waitFor { auth.text(R.id.tv_login_message) == "Invalid email or password" }
        logIn(auth, "newpass1")
        waitFor { auth.isFinishing }
        assertEquals(HomeActivity::class.java.name, auth.next())
    }

    @Test
    fun logOutEmptiesTheLocalTablesAndReturnsToLogin() {
        logInAndWaitForHome()
        // HomeActivity was only recorded as an intent, so it is built here directly, after login
        // has stored the user.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waiting for the finished sync text ensures that the local product table has been filled
        // before it is checked.
        waitFor { home.text(R.id.tv_home_sync) == home.getString(R.string.sync_done) }
        assertEquals(home.getString(R.string.signed_in_as, "sales@wintech.test"), home.text(R.id.tv_home_user))
        // The cast to the implementation exposes the product DAO and preferences, which show what
        // sync filled and what logout cleared.
        val repository = ApplicationProvider.getApplicationContext<BaseApplication>()
            .appComponent.mainComponent().homeRepository() as HomeRepositoryImpl
        assertTrue(runBlocking { repository.productDao.getProductData() }.isNotEmpty())

        // These clicks only record intents, which next() then takes one at a time.
        home.findViewById<View>(R.id.btn_home_customers).performClick()
        assertEquals(CustomerManagementActivity::class.java.name, home.next())
        home.findViewById<View>(R.id.btn_home_make_quotation).performClick()
        assertEquals(MakeQuotationActivity::class.java.name, home.next())

        shadowOf(home).clickMenuItem(R.id.action_logout)
        waitFor { home.isFinishing }
        assertEquals(AuthActivity::class.java.name, home.next())
        assertTrue(runBlocking { repository.productDao.getProductData() }.isEmpty())
        assertTrue(StubServer.tokens.isEmpty())
        assertEquals(null, repository.sharedPreferences.getString(PreferenceKeys.PREVIOUS_AUTH_USER, null))
    }
}
