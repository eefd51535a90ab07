/*
 * Tests the annexure cache and the annexure screen from start to end, using data synced through
 * GraphTest. The screen test logs in, picks a category and a product, and opens the annexure list.
 * It narrows the list with a search, then fills options through each row's bottom sheet. Finally
 * it hands the result back and checks the product price and the annexures that were kept.
 */
package com.seldavik.wintech.annexure

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.wintech.R
import com.seldavik.wintech.graph.GraphTest
import com.seldavik.wintech.pick
import com.seldavik.wintech.row
import com.seldavik.wintech.ui.base.BaseBottomSheet
import com.seldavik.wintech.ui.make_quotation.ProductSelectionActivity
import com.seldavik.wintech.ui.make_quotation.annexure.AnnexureListActivity
import com.seldavik.wintech.ui.make_quotation.annexure.UpdateAnnexureOptionsAdapter
import com.seldavik.wintech.util.Status
import com.seldavik.wintech.waitFor
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AnnexureTest : GraphTest() {

    @Test
    fun annexureCacheEmitsLoadingThenTheSyncedAnnexures() = runBlocking {
        sync()
        val states = main.appRepository().getAnnexureListCache().toList()
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), states.map { it.status })
        assertEquals(ids("annexures"), states[1].data!!.map { it.id })
        // The cached first annexure keeps the option_data string exactly as the stub serves it.
        assertEquals(stub.get("annexures", 1)!!["option_data"].asString, states[1].data!![0].optionData)
    }

    @Test
    fun annexureOptionsPriceTheProduct() {
        runBlocking { sync() }
        // Logs in so the session holds the token before the screen is built.
        app.appComponent.sessionManager().login(token)
        val psa = Robolectric.buildActivity(ProductSelectionActivity::class.java).setup().get()
        // Picking needs the loaded lists, so each pick waits for its list first.
        waitFor { psa.categoryList.isNotEmpty() }
        pick(psa.binding.flQuotationChooseCategory, "Control Panels")
        waitFor { psa.productList.isNotEmpty() }
        pick(psa.binding.flQuotationChooseProduct, "Starter Panel")
        psa.binding.btnAddAnnexure.performClick()
        // The started intent is used both to build the annexure screen and to hand its result
        // back.
        val intent = shadowOf(psa).nextStartedActivity
        val screen = Robolectric.buildActivity(AnnexureListActivity::class.java, intent).setup().get()
        val list = screen.binding.rvAnnexure
        // This product has two annexures, and the search "cab" narrows them to one.
        waitFor { list.adapter!!.itemCount == 2 }
        screen.binding.inputSearch.setText("cab")
        // The assertion runs right after setText, so the filter has to apply synchronously.
        assertEquals(1, list.adapter!!.itemCount)
        // Clearing the search brings both rows back, so rows 0 and 1 below index the full list.
        screen.binding.inputSearch.setText("")

        // Panel meters: 2 voltmeters at 450 and 1 ammeter at 400; Cabling keeps qty 0 and is dropped.
        for ((row, values) in listOf(0 to listOf("2" to "450", "1" to "400"), 1 to listOf("0" to "120"))) {
            list.row(row).findViewById<View>(R.id.btnUpdate).performClick()
            // Idling lets the bottom sheet be added before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<BaseBottomSheet>().last()
            val options = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerview)
            // A row recycled for another option and back leaves every option's title as it was.
            val adapter = options.adapter as UpdateAnnexureOptionsAdapter
            // Titles are captured before the rebinding, so any write from the rebound holder into
            // the wrong option shows up as a change.
            val titles = adapter.list.map { it.title }
            val holder = options.getChildViewHolder(options.row(0)) as UpdateAnnexureOptionsAdapter.ViewHolder
            adapter.bindViewHolder(holder, 1)
            adapter.bindViewHolder(holder, 0)
            assertEquals(titles, adapter.list.map { it.title })
            values.forEachIndexed { i, (qty, price) ->
                options.row(i).findViewById<EditText>(R.id.inputQuantity).setText(qty)
                options.row(i).findViewById<EditText>(R.id.inputPrice).setText(price)
            }
            sheet.requireView().findViewById<View>(R.id.btnDone).performClick()
            // Idling after Done lets the sheet close before the next row's Update is tapped.
            shadowOf(Looper.getMainLooper()).idle()
        }
        screen.binding.btnDone.performClick()
        // The annexure screen's result code and intent are passed back through receiveResult,
        // using the same intent that started it.
        shadowOf(psa).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // 1300.0 matches 2 × 450 + 1 × 400 from the panel meters.
        assertEquals("1300.0", psa.binding.etQuotationProductPrice.text.toString())
        val kept = psa.selectedProduct!!.annexureDataList!!
        // Only annexure id 1 is kept; the annexure whose option has qty 0 is left out.
        assertEquals(listOf(1L), kept.map { it.id })
        // Each amount is qty times price: 2 × 450 = 900 and 1 × 400 = 400.
        assertEquals(listOf(900.0, 400.0), kept[0].options!!.map { it.amount })
    }
}
