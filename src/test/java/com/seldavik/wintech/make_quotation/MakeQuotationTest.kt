/*
 * Tests the make-quotation screens under Robolectric against the stub server. Before each test it
 * logs in, runs a full sync so the Room catalogue and terms match the stub, and then logs the
 * session manager in with the token. Activities are built and resumed with
 * Robolectric.buildActivity. When one screen starts another, the test takes the recorded intent,
 * launches the target with it, and passes the target's result code and intent back through
 * receiveResult. The shared helpers waitFor, pick and row come from the test package; tests then
 * assert on bindings, the activity's quotation, the view state and the stub's stored rows and
 * outbox.
 */
package com.seldavik.wintech.make_quotation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.seldavik.wintech.BaseApplication
import com.seldavik.wintech.R
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.pick
import com.seldavik.wintech.row
import com.seldavik.wintech.ui.make_quotation.AllProductsListActivity
import com.seldavik.wintech.ui.make_quotation.MakeQuotationActivity
import com.seldavik.wintech.ui.make_quotation.ProductAdapter
import com.seldavik.wintech.ui.make_quotation.ProductSelectionActivity
import com.seldavik.wintech.ui.make_quotation.SelectedTermsAdapter
import com.seldavik.wintech.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.wintech.util.CurrencyUtils
import com.seldavik.wintech.waitFor
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The make-quotation screens against the stub server, after a sync. */
@RunWith(AndroidJUnit4::class)
class MakeQuotationTest {

    private val app: BaseApplication get() = ApplicationProvider.getApplicationContext()
    private lateinit var token: AuthToken

    @Before
    fun logInAndSync() {
        StubServer.start()
        StubServer.reset()
        val main = app.appComponent.mainComponent()
        runBlocking {
            val data = main.productRepository().mainApiService.login("sales@wintech.test", "sales123").data!!
            token = AuthToken(data.user!!.id, data.token)
            main.homeRepository().syncData(token).toList()
        }
        // The session is logged in only after the sync, with the same token the sync used.
        app.appComponent.sessionManager().login(token)
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and bindings are
     * ready.
     */
    private fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The activity that [from] started, launched with its intent. */
    private fun <T : Activity> started(from: Activity, cls: Class<T>): Pair<Intent, T> {
        // Robolectric only records started activities; the next recorded intent must target cls
        // before it is launched by hand.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent to launch(cls, intent)
    }

    private fun returnResult(to: Activity, intent: Intent, from: Activity) {
        // The result code and intent that `from` set are delivered to `to`, and idling lets its
        // result handling run.
        shadowOf(to).receiveResult(intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chooseInDialog(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun productRow(list: RecyclerView, position: Int) =
        (list.getChildViewHolder(list.row(position)) as ProductAdapter.ViewHolder).itemBinding

    /**
     * Read from Room, so it holds what the sync stored.
     */
    private fun catalogue(): List<Product> = runBlocking { app.appComponent.appDatabase().productDao.getProductData() }

    /**
     * Each call reads a fresh Product from the catalogue and sets its quantity, so separate lines
     * do not share an object.
     */
    private fun line(id: Long, quantity: Double) = catalogue().first { it.id == id }.apply { this.quantity = quantity }

    private fun openQuotation(quotation: MakeQuotationActivity.Quotation) = launch(
        MakeQuotationActivity::class.java,
        Intent(app, MakeQuotationActivity::class.java).putExtra(MakeQuotationActivity.EXTRA_QUOTATION, quotation)
    )

    @Test
    fun addProductLineValidatesAndShowsQuantityTimesPrice() {
        val screen = launch(MakeQuotationActivity::class.java)
        screen.binding.btnAddProduct.performClick()
        val (intent, psa) = started(screen, ProductSelectionActivity::class.java)
        val b = psa.binding
        waitFor { psa.categoryList.isNotEmpty() }
        // Adding with no category chosen shows the category error and does nothing else.
        b.btnQuotationAddProduct.performClick()
        assertEquals(View.VISIBLE, b.tvQuotationCategoryNameError.visibility)
        pick(b.flQuotationChooseCategory, "Pumps")
        waitFor { psa.productList.isNotEmpty() }
        b.btnQuotationAddProduct.performClick()
        assertEquals(View.VISIBLE, b.tvQuotationProductNameError.visibility)
        pick(b.flQuotationChooseProduct, "Centrifugal Pump 1HP")
        // Choosing a product fills in its catalogue price, 12000.0.
        assertEquals("12000.0", b.etQuotationProductPrice.text.toString())
        b.etQuotationProductQuantity.setText("3")
        // A price of 9000 is refused; the error ends with the floor the screen reports, 10000.0,
        // and the activity stays open.
        b.etQuotationProductPrice.setText("9000")
        b.btnQuotationAddProduct.performClick()
        assertTrue(b.tvQuotationProductPriceError.text.endsWith("10000.0"))
        assertFalse(psa.isFinishing)

        b.etQuotationProductPrice.setText("12000")
        b.btnQuotationAddProduct.performClick()
        assertTrue(psa.isFinishing)
        returnResult(screen, intent, psa)
        val row = productRow(screen.binding.rvProducts, 0)
        assertEquals("Centrifugal Pump 1HP", row.tvProductName.text.toString())
        // The line total is 3 × 12000 = 36000, formatted by CurrencyUtils with fraction digits.
        assertEquals(CurrencyUtils.numberToCurrencyStringWithFraction(36000.0), row.tvQuotationProductTotalPrice.text.toString())
        // The calculation label starts with the quantity followed by " * ".
        assertTrue(row.labelAmountCalculation.text.startsWith("3 * "))
    }

    @Test
    fun focHidesPriceAndReturnsZero() {
        val screen = launch(MakeQuotationActivity::class.java)
        screen.binding.btnAddFocProduct.performClick()
        val (intent, psa) = started(screen, ProductSelectionActivity::class.java)
        // In FOC mode the price section is hidden from the start.
        assertEquals(View.GONE, psa.binding.llQuotationProductPrice.visibility)
        waitFor { psa.categoryList.isNotEmpty() }
        pick(psa.binding.flQuotationChooseCategory, "Valves")
        waitFor { psa.productList.isNotEmpty() }
        pick(psa.binding.flQuotationChooseProduct, "Gate Valve 50mm")
        psa.binding.btnQuotationAddProduct.performClick()
        assertTrue(psa.isFinishing)
        returnResult(screen, intent, psa)
        // The returned FOC line carries price 0.0.
        assertEquals(0.0, screen.quotation.focProducts.single().price!!, 0.0)

        // The FOC line, now without a description, can be edited and updated.
        screen.quotation.focProducts.single().description = null
        screen.binding.rvFocProducts.row(0).performClick()
        val (_, edit) = started(screen, ProductSelectionActivity::class.java)
        // The button reads "update" once the selection screen has loaded the line for editing.
        waitFor { edit.binding.btnQuotationAddProduct.text == edit.getString(R.string.update) }
        // A null description is shown as empty text, and the update still succeeds.
        assertEquals("", edit.binding.etQuotationProductDescription.text.toString())
        edit.binding.btnQuotationAddProduct.performClick()
        assertTrue(edit.isFinishing)
    }

    @Test
    fun editTransferReorderSwitchCurrencyRemove() {
        // One main line of product 1 × 2 and one optional line of product 4 × 1.
        val screen = openQuotation(
            MakeQuotationActivity.Quotation(products = arrayListOf(line(1, 2.0)), optionalProducts = arrayListOf(line(4, 1.0)))
        )
        val lines = screen.binding.rvProducts
        lines.row(0).performClick()
        val (intent, psa) = started(screen, ProductSelectionActivity::class.java)
        waitFor { psa.binding.btnQuotationAddProduct.text == psa.getString(R.string.update) }
        // Quantity 2.0 is shown as "2.0".
        assertEquals("2.0", psa.binding.etQuotationProductQuantity.text.toString())
        psa.binding.etQuotationProductQuantity.setText("5")
        psa.binding.btnQuotationAddProduct.performClick()
        returnResult(screen, intent, psa)
        assertEquals(5.0, screen.quotation.products.single().quantity!!, 0.0)

        productRow(screen.binding.rvOptionalProducts, 0).btnTransferToMain.performClick()
        // Transfer moves the optional line to the end of the main lines and empties the optional
        // list.
        assertEquals(listOf(1L, 4L), screen.quotation.products.map { it.id })
        assertTrue(screen.quotation.optionalProducts.isEmpty())

        // The first reorder click hides the remove icon and the second one shows it again.
        screen.binding.btnReorder.performClick()
        assertEquals(View.GONE, productRow(lines, 0).ivQuotationProductRemove.visibility)
        screen.binding.btnReorder.performClick()
        assertEquals(View.VISIBLE, productRow(lines, 0).ivQuotationProductRemove.visibility)

        screen.binding.btnCurrency.performClick()
        // The second currency choice is en-US.
        chooseInDialog(1)
        assertEquals("en-US", screen.quotation.currency)
        // The line is now product 1 × 5, and $60,000.00 is 5 × 12,000 in the new currency.
        assertEquals("$60,000.00", productRow(lines, 0).tvQuotationProductTotalPrice.text.toString())

        productRow(lines, 0).ivQuotationProductRemove.performClick()
        assertEquals(listOf(4L), screen.quotation.products.map { it.id })
    }

    @Test
    fun searchAllProductsAndPickOne() {
        val psa = launch(ProductSelectionActivity::class.java)
        waitFor { psa.categoryList.isNotEmpty() }
        // The search menu item starts AllProductsListActivity.
        shadowOf(psa).clickMenuItem(R.id.id_search)
        val (intent, search) = started(psa, AllProductsListActivity::class.java)
        // Four products are listed before the filter; the filter then applies as soon as the text
        // changes.
        waitFor { search.binding.lvProducts.adapter.count == 4 }
        search.binding.etSearch.setText("submersible")
        assertEquals(1, search.binding.lvProducts.adapter.count)
        search.binding.lvProducts.performItemClick(null, 0, 0)
        returnResult(psa, intent, search)
        // The picked product fills its category, name and price into the selection screen.
        assertEquals("Pumps", psa.binding.tvCategoryName.text.toString())
        assertEquals("Submersible Pump 2HP", psa.binding.tvProductName.text.toString())
        assertEquals("21000.0", psa.binding.etQuotationProductPrice.text.toString())
    }

    @Test
    fun chooseTwoTermsRemoveOne() {
        val screen = launch(MakeQuotationActivity::class.java)
        // The terms dialog needs the terms list from the view state before it can offer choices.
        waitFor { screen.viewModel.viewState.value?.termsList != null }
        repeat(2) {
            screen.binding.btnAddTerms.performClick()
            chooseInDialog(0)
        }
        val terms = screen.binding.rvSelectedTerms
        // Picking index 0 twice gives two selected terms, so the second pick added a different
        // term.
        assertEquals(2, terms.adapter!!.itemCount)
        (terms.getChildViewHolder(terms.row(0)) as SelectedTermsAdapter.ViewHolder).itemBinding.ivTermRemove.performClick()
        // Removing the first selected row leaves only term id 2.
        assertEquals(listOf(2L), screen.quotation.terms.map { it.id })
    }

    @Test
    fun generateUpdatePdfAndMail() {
        val term = runBlocking { app.appComponent.appDatabase().termsAndConditionsDao.getTermsList() }.first()
        val screen = openQuotation(MakeQuotationActivity.Quotation(products = arrayListOf(line(1, 2.0)), terms = arrayListOf(term)))
        screen.binding.btnChooseCustomer.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        // Choosing a customer opens the customer list in pick mode, and the test answers with
        // customer 1 in place of that screen.
        assertTrue(intent.getBooleanExtra("is_from_make_quotation", false))
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("customer", Customer(id = 1, name = "Asha Traders")))
        screen.binding.btnGenerateQuotation.performClick()
        // The quotation gets an id once the stub has saved it.
        waitFor { screen.quotation.id != null }
        val stored = StubServer.store.rows("quotations").single()
        assertEquals(1L, stored["customer_id"].asLong)
        // The stored row holds the customer id, the line quantity and the chosen term id.
        assertEquals(2.0, stored["products"].asJsonArray[0].asJsonObject["quantity"].asDouble, 0.0)
        assertEquals(term.id, stored["terms_ids"].asJsonArray[0].asLong)

        waitFor { screen.pdfFile != null }
        // The generated file starts with the PDF header.
        assertTrue(screen.pdfFile!!.readText().startsWith("%PDF"))
        screen.binding.btnSendMail.performClick()
        waitFor { StubServer.outbox.isNotEmpty() }
        // The mail goes to the address the stub holds for customer 1.
        assertEquals("asha@example.test", StubServer.outbox.single().to)

        screen.quotation.products[0].quantity = 4.0
        screen.binding.btnGenerateQuotation.performClick()
        // After the quantity change, generating again updates the single stored quotation instead
        // of adding a second one.
        waitFor { StubServer.store.rows("quotations").single()["products"].asJsonArray[0].asJsonObject["quantity"].asDouble == 4.0 }
    }

    @Test
    fun refusedSessionShowsNotAuthorized() {
        // The session now uses a token the stub refuses.
        app.appComponent.sessionManager().login(AuthToken(token.account_pk, "wrong"))
        val screen = openQuotation(MakeQuotationActivity.Quotation(customerId = 1, products = arrayListOf(line(1, 1.0))))
        screen.binding.btnGenerateQuotation.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The refusal shows a dialog and nothing is stored on the stub.
        assertTrue(StubServer.store.rows("quotations").isEmpty())
    }

    @Test
    fun catalogueListsReachTheViewState() {
        val screen = launch(MakeQuotationActivity::class.java)
        screen.viewModel.setStateEvent(MakeQuotationStateEvent.GetProductWithCategoryListEvent(1))
        // Waiting also for no active jobs lets the other lists from the same event reach the view
        // state before they are read.
        waitFor { screen.viewModel.viewState.value?.productWithCategoryList != null && !screen.viewModel.areAnyJobsActive() }
        val state = screen.viewModel.viewState.value!!
        assertEquals(2, state.boughtStandardList!!.size)
        assertEquals(1, state.techSpecImageList!!.size)
        // Both products in the result belong to the category "Pumps".
        assertEquals(listOf("Pumps", "Pumps"), state.productWithCategoryList!!.map { it.category.name })
    }
}
