/*
 * Tests the customer list screen under Robolectric against the stub server, launching
 * CustomerManagementActivity and polling until the list reaches an expected state. setUp adds one
 * extra customer that the tests expect at the top of the list. It also registers "test-token" with
 * the stub for account 1, logs the session manager in with that token, and puts a user in
 * HomeActivity's static field. Helpers read the list through its RecyclerView: rows and names see
 * only attached customer rows, while itemCount also counts loading rows. The tests cover paging,
 * search, the not-authorized dialog, asking again for a failed page, adding and editing, and
 * picking a customer for a quotation.
 */
package com.seldavik.wintech.customer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.seldavik.wintech.BaseApplication
import com.seldavik.wintech.R
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.ui.customer.CustomerManagementActivity
import com.seldavik.wintech.ui.customer.CustomerViewModel
import com.seldavik.wintech.ui.customer.ManageCustomerActivity
import com.seldavik.wintech.ui.home.HomeActivity
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.Status
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(AndroidJUnit4::class)
class CustomerManagementActivityTest {

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        StubServer.start()
        StubServer.reset()
        // With the seed's twelve customers: two pages, this Indian customer without a state code first.
        StubServer.store.put("customers", JsonObject().apply {
            addProperty("name", "AAA Traders")
            addProperty("country", "India")
        })
        // The token maps to account 1, the same id as the AuthToken and AuthUser below; clearing
        // this map later makes the stub refuse the session.
        StubServer.tokens["test-token"] = 1L
        app.appComponent.sessionManager().login(AuthToken(1L, "test-token"))
        // The screen reads this static user; the stored-user test nulls it to check that launching
        // restores it.
        HomeActivity.authenticatedUser = AuthUser(1L, "Sales", "sales@wintech.test", null, "sales")
    }

    /**
     * Launched for a result so the pick test can read scenario.result; onActivity hands back the
     * live activity for view lookups.
     */
    private fun launch(intent: Intent = Intent(app, CustomerManagementActivity::class.java)): Pair<ActivityScenario<CustomerManagementActivity>, Activity> {
        val scenario = ActivityScenario.launchActivityForResult<CustomerManagementActivity>(intent)
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        return scenario to activity
    }

    /**
     * Each try advances the main looper 20 ms and then sleeps 10 ms of real time, so background
     * database and network work can finish. Up to 2000 tries is 40 s of looper time before the
     * AssertionError.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Only children currently attached to the RecyclerView are seen, and loading rows are dropped
     * because they lack tv_customer_name. With no RecyclerView in the layout the list is empty.
     */
    private fun rows(a: Activity): List<View> = a.findViewById<RecyclerView?>(R.id.rv_customer).let { rv ->
        (0 until (rv?.childCount ?: 0)).map { rv!!.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_customer_name) != null }
    }

    private fun names(a: Activity) = rows(a).map { it.findViewById<TextView>(R.id.tv_customer_name).text.toString() }

    /**
     * Adapter count includes loading rows, so it can exceed the visible customer rows; it is 0
     * when no adapter is set.
     */
    private fun itemCount(a: Activity) = a.findViewById<RecyclerView>(R.id.rv_customer).adapter?.itemCount ?: 0

    private fun search(a: Activity, word: String) {
        // The text alone is not enough; the IME search action is fired as the keyboard would fire
        // it.
        a.findViewById<EditText>(R.id.et_customer_search).apply { setText(word); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    /**
     * Every customer the stub holds, so its size is the full list length once all pages have
     * loaded.
     */
    private fun storedNames() = StubServer.store.rows("customers").map { it["name"].asString }

    @Test
    fun pagesSearchEmptyLabelAndUnauthorized() {
        val (_, a) = launch()
        // Page 1: ten customers, then the two loading rows.
        waitUntil { itemCount(a) == 12 }
        assertEquals("AAA Traders", names(a).first())
        // Scrolling 100,000 px reaches the bottom of any page and asks for the next one.
        a.findViewById<RecyclerView>(R.id.rv_customer).scrollBy(0, 100_000)
        // Matching the stored count means every page arrived, no page was added twice and no
        // loading row is left.
        waitUntil { itemCount(a) == storedNames().size }

        search(a, "traders")
        // "traders" matches both names; the count of 2 also shows that no loading row follows a
        // short result.
        waitUntil { itemCount(a) == 2 && names(a) == listOf("AAA Traders", "Asha Traders") }
        search(a, "nobody by this name")
        waitUntil { a.findViewById<View>(R.id.tv_customer_empty_label).visibility == View.VISIBLE }

        // From here the stub refuses "test-token", so the reload that the empty search starts must
        // end in the not-authorized dialog.
        StubServer.tokens.clear()
        search(a, "")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(a.getString(R.string.not_authorized_title),
            ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }

    @Test
    fun aFailedPageIsAskedForAgainAndNoPageShowsTwice() {
        val (scenario, a) = launch()
        waitUntil { itemCount(a) == 12 }
        val list = a.findViewById<RecyclerView>(R.id.rv_customer)
        // Taken from the activity's own ViewModelStore, so this is the same CustomerViewModel
        // instance the screen uses.
        val model = ViewModelProvider(a as ViewModelStoreOwner)[CustomerViewModel::class.java]
        // Page 2 fails while the customer table can't be read; the next scroll asks for it again.
        val db = app.appComponent.appDatabase().openHelper.writableDatabase
        db.execSQL("ALTER TABLE customer RENAME TO customer_away")
        list.scrollBy(0, 100_000)
        // Waiting for ERROR confirms that the page request actually ran while the table was
        // renamed.
        waitUntil { model.customerList.value?.status == Status.ERROR }
        db.execSQL("ALTER TABLE customer_away RENAME TO customer")
        // A small upward scroll first, so the following downward scroll counts as new movement and
        // asks again for the failed page.
        list.scrollBy(0, -10)
        list.scrollBy(0, 100_000)
        waitUntil { itemCount(a) == storedNames().size }

        // Back from the add-customer form the list is as it was; after a rotation it starts again from page 1.
        a.findViewById<View>(R.id.fb_customer_adding_customer).performClick()
        // The add form's save button is found through the same activity, so the form is shown
        // inside it.
        waitUntil { a.findViewById<View>(R.id.btn_customer_save) != null }
        (a as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
        waitUntil { a.findViewById<View>(R.id.rv_customer)?.isAttachedToWindow == true }
        // An extra 500 ms of looper time gives an unwanted reload the chance to run before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(storedNames().size, itemCount(a))
        scenario.recreate()
        lateinit var b: Activity
        // Recreation builds a new activity instance, so views must be looked up through the new
        // reference.
        scenario.onActivity { b = it }
        waitUntil { itemCount(b) == 12 && names(b).firstOrNull() == "AAA Traders" }
    }

    @Test
    fun withNoUserInMemoryTheListLoadsTheStoredUserFirst() {
        // The user from setUp is moved out of memory into Room, and its email is saved as the
        // previous auth user.
        val user = HomeActivity.authenticatedUser!!
        HomeActivity.authenticatedUser = null
        runBlocking { app.appComponent.appDatabase().authUserDao.insert(user) }
        app.getSharedPreferences(PreferenceKeys.APP_PREFERENCES, 0).edit()
            .putString(PreferenceKeys.PREVIOUS_AUTH_USER, user.email).commit()
        val (_, a) = launch()
        waitUntil { itemCount(a) == 12 }
        // Launching must have read the stored user back into HomeActivity's static field.
        assertEquals(user, HomeActivity.authenticatedUser)
    }

    /**
     * Used both for the form inside the list screen and for ManageCustomerActivity. State code 27
     * is filled in so the saved customer passes the proforma check.
     */
    private fun fillAndSave(a: Activity, name: String) {
        waitUntil { a.findViewById<View>(R.id.btn_customer_save) != null }
        a.findViewById<EditText>(R.id.et_customer_name).setText(name)
        a.findViewById<EditText>(R.id.et_customer_country).setText("India")
        a.findViewById<EditText>(R.id.et_customer_state_code).setText("27")
        a.findViewById<View>(R.id.btn_customer_save).performClick()
    }

    @Test
    fun addCustomerReachesServerAndList() {
        val (_, a) = launch()
        waitUntil { itemCount(a) == 12 }
        a.findViewById<View>(R.id.fb_customer_adding_customer).performClick()
        fillAndSave(a, "AAA New Customer")
        // The new name is expected at the top of the list once the save reaches it.
        waitUntil { names(a).firstOrNull() == "AAA New Customer" }
        assertTrue("AAA New Customer" in storedNames())
    }

    @Test
    fun editCustomerChangesIt() {
        val (_, a) = launch()
        waitUntil { itemCount(a) == 12 }
        rows(a).first().findViewById<View>(R.id.iv_customer_edit).performClick()
        // Waits until the form is filled with the row's current name, so the edit target is the
        // first customer.
        waitUntil { a.findViewById<EditText>(R.id.et_customer_name)?.text.toString() == "AAA Traders" }
        fillAndSave(a, "AAA Traders Ltd")
        waitUntil { names(a).firstOrNull() == "AAA Traders Ltd" }
        // The old name must be gone from the stub, so the save replaced the customer rather than
        // adding one.
        assertTrue("AAA Traders Ltd" in storedNames() && "AAA Traders" !in storedNames())
    }

    /**
     * The screen reads these two extras as a flag and a Type, and both key strings must match the
     * ones it reads.
     */
    private fun pickIntent(type: CustomerManagementActivity.Type) = Intent(app, CustomerManagementActivity::class.java)
        .putExtra("is_from_make_quotation", true)
        .putExtra("com.seldavik.quotationpro.EXTRA_TYPE", type)

    @Test
    fun pickReturnsCustomerAndProformaNeedsStateCode() {
        // With DEFAULT, a tap finishes the screen with RESULT_OK, request code 101 and the
        // Customer as a serializable extra.
        val (scenario, a) = launch(pickIntent(CustomerManagementActivity.Type.DEFAULT))
        waitUntil { itemCount(a) == 12 }
        rows(a).first().performClick()
        val result = scenario.result
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(101, result.resultData.getIntExtra("REQUEST_CODE", 0))
        assertEquals("AAA Traders", (result.resultData.getSerializableExtra("customer") as Customer).name)

        // The first customer is Indian with no state code, so in the proforma mode a tap shows the
        // tax-number alert and the screen stays open.
        val (_, b) = launch(pickIntent(CustomerManagementActivity.Type.FOR_ADD_CUSTOMER_IN_PROFORMA_INVOICE))
        waitUntil { itemCount(b) == 12 }
        rows(b).first().performClick()
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(b.getString(R.string.tax_number_validation_alert_title),
            alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertTrue(alert.isShowing && !b.isFinishing)
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button starts ManageCustomerActivity, but Robolectric does not launch it;
        // the intent is only recorded here.
        val form = shadowOf(b).nextStartedActivity
        assertEquals(ManageCustomerActivity::class.java.name, form.component?.className)

        // The form saves the state code and returns the customer; the list reloads and the tap now returns it.
        val manage = ActivityScenario.launchActivityForResult<ManageCustomerActivity>(form)
        lateinit var c: Activity
        manage.onActivity { c = it }
        fillAndSave(c, "AAA Traders")
        // The form finishes once the save succeeds, and its result carries request code 101 as
        // well.
        waitUntil { c.isFinishing }
        val saved = manage.result.resultData
        assertEquals(101, saved.getIntExtra("REQUEST_CODE", 0))
        // The form's result is handed back to the list as if the form had returned to it.
        shadowOf(b).receiveResult(form, Activity.RESULT_OK, saved)
        // Until the reload arrives, a tap still meets the old row and its alert.
        waitUntil { rows(b).first().performClick(); b.isFinishing }
    }
}
