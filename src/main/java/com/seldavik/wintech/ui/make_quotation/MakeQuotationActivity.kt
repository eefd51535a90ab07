/*
 * Edits one Quotation held in memory: its customer, product lines in three groups, currency and
 * terms. Each group's RecyclerView adapter works directly on the quotation's own list, so the code
 * changes a list and then notifies that adapter. Product and customer pickers return through
 * result launchers. Generate, update, mail and PDF download go to MakeQuotationViewModel as state
 * events, and view-state results set the quotation id, the saved PDF file and the terms on offer.
 */
package com.seldavik.wintech.ui.make_quotation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.ActivityMakeQuotationBinding
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.models.TermsAndConditions
import com.seldavik.wintech.ui.base.BaseActivity
import com.seldavik.wintech.ui.customer.CustomerManagementActivity
import com.seldavik.wintech.ui.make_quotation.ProductSelectionActivity.GroupType
import com.seldavik.wintech.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.wintech.util.CurrencyUtils
import com.seldavik.wintech.util.StateMessageCallback
import com.seldavik.wintech.util.hide
import com.seldavik.wintech.util.show
import com.seldavik.wintech.viewmodel.ViewModelProviderFactory
import java.io.File
import java.io.Serializable
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

/**
 * Builds a quotation: its customer, product lines in three groups, currency and terms; then
 * generates (or updates) it on the server, saves its PDF and sends it in mail.
 */
class MakeQuotationActivity : BaseActivity<ActivityMakeQuotationBinding>(),
    ProductAdapter.ProductClickListener, SelectedTermsAdapter.SelectedTermClickLister {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    lateinit var viewModel: MakeQuotationViewModel

    /**
     * The one model of the screen; an extra can replace it only in onCreate, before bindUI hands
     * its lists to the adapters.
     */
    var quotation = Quotation()
    /**
     * Drives the price display of every adapter and is kept in step with quotation.currency, which
     * stores it as a language tag.
     */
    private var selectedCurrencyLocale: Locale = CurrencyUtils.getAppLocale()
    private lateinit var productAdapters: Map<GroupType, ProductAdapter>
    private lateinit var termsAdapter: SelectedTermsAdapter
    private var termsList: List<TermsAndConditions> = listOf()
    /**
     * Set when the view state delivers a saved PDF; until then, opening the PDF does nothing.
     */
    var pdfFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, providerFactory).get(MakeQuotationViewModel::class.java)
        (intent.getSerializableExtra(EXTRA_QUOTATION) as? Quotation)?.let {
            quotation = it
            selectedCurrencyLocale = Locale.forLanguageTag(it.currency)
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        binding.toolbar.setNavigationOnClickListener { finish() }
        bindUI()
        subscribeObserver()
        // Of these three results, only the terms list is read by this screen's observer, where it
        // feeds the add-terms dialog.
        viewModel.setStateEvent(MakeQuotationStateEvent.GetTermsDataEvent())
        viewModel.setStateEvent(MakeQuotationStateEvent.GetBoughtStandardListEvent())
        viewModel.setStateEvent(MakeQuotationStateEvent.GetTechSpecImageListEvent())
    }

    private fun bindUI() {
        val lists = mapOf(
            GroupType.PRODUCT to binding.rvProducts,
            GroupType.FOC to binding.rvFocProducts,
            GroupType.OPTIONAL to binding.rvOptionalProducts
        )
        // Each group gets an adapter over its own live list and its own drag helper; only the
        // optional group's adapter receives true.
        productAdapters = lists.mapValues { (group, recyclerView) ->
            ProductAdapter(quotation.linesOf(group), selectedCurrencyLocale, this, group == GroupType.OPTIONAL).also {
                recyclerView.adapter = it
                reorderHelper(it).attachToRecyclerView(recyclerView)
            }
        }
        // Also backed by the live terms list, so added or deleted terms show after a notify.
        termsAdapter = SelectedTermsAdapter(quotation.terms, this)
        binding.rvSelectedTerms.adapter = termsAdapter
        showCustomer()
        showCurrency()

        binding.btnChooseCustomer.setOnClickListener {
            // Opens the customer list in picking mode; the chosen customer returns through
            // customerLauncher.
            customerLauncher.launch(
                Intent(this, CustomerManagementActivity::class.java)
                    .putExtra("is_from_make_quotation", true)
                    .putExtra("com.seldavik.quotationpro.EXTRA_TYPE", CustomerManagementActivity.Type.DEFAULT)
            )
        }
        binding.btnAddProduct.setOnClickListener { addLine(GroupType.PRODUCT) }
        binding.btnAddFocProduct.setOnClickListener { addLine(GroupType.FOC) }
        binding.btnAddOptionalProduct.setOnClickListener { addLine(GroupType.OPTIONAL) }
        binding.btnReorder.setOnClickListener {
            // Flips each adapter's reorder flag and redraws it; the drag helpers read the flag on
            // each long press.
            productAdapters.values.forEach {
                it.isReorderItemEnabled = !it.isReorderItemEnabled
                it.notifyDataSetChanged()
            }
        }
        binding.btnCurrency.setOnClickListener {
            // Items follow CURRENCY_LOCALES order, so which indexes that list.
            AlertDialog.Builder(this)
                .setItems(CURRENCY_LOCALES.map { currencyLabel(it) }.toTypedArray()) { _, which ->
                    selectedCurrencyLocale = CURRENCY_LOCALES[which]
                    // The tag is what the serializable quotation carries, and what onCreate turns
                    // back into a locale.
                    quotation.currency = selectedCurrencyLocale.toLanguageTag()
                    productAdapters.values.forEach { it.updateLocale(selectedCurrencyLocale) }
                    showCurrency()
                }
                .show()
        }
        binding.btnAddTerms.setOnClickListener {
            // Offers only terms not yet chosen, matched by id. choices is kept so the tapped index
            // maps back to the same term.
            val choices = termsList.filter { term -> quotation.terms.none { it.id == term.id } }
            AlertDialog.Builder(this)
                .setItems(choices.map { it.title ?: "" }.toTypedArray()) { _, which ->
                    quotation.terms.add(choices[which])
                    termsAdapter.notifyDataSetChanged()
                }
                .show()
        }
        binding.btnGenerateQuotation.setOnClickListener { generateQuotation() }
        binding.btnOpenPdf.setOnClickListener { openPdf() }
        binding.btnSendMail.setOnClickListener {
            // Mail is sent only once the server has given the quotation an id.
            quotation.id?.let { viewModel.setStateEvent(MakeQuotationStateEvent.SendPdfInMailEvent(it)) }
        }
    }

    /** Drags lines within a group while reorder is on. */
    private fun reorderHelper(adapter: ProductAdapter) = ItemTouchHelper(
        object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            // Long-press dragging works only while reorder is on; the swipe flags are 0, so no
            // swipe is started.
            override fun isLongPressDragEnabled() = adapter.isReorderItemEnabled

            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                // Moves the line in the adapter's data before notifying, with both positions read
                // from the holders; returning true accepts the move.
                adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                adapter.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        })

    private fun addLine(group: GroupType) {
        // A new line: not an edit, with no product and no index, so the result is appended to this
        // group.
        ProductSelectionActivity.showScreen(
            productLauncher, this, false, quotation.linesOf(group), null, group, selectedCurrencyLocale
        )
    }

    private fun generateQuotation() {
        // Checked in order: first a customer, then at least one main product (FOC and optional
        // lines do not count). Without a server id the quotation is generated; otherwise it is
        // updated.
        when {
            quotation.customerId == null -> message(getString(R.string.validation_choose_customer))
            quotation.products.isEmpty() -> message(getString(R.string.validation_add_product))
            quotation.id == null -> viewModel.setStateEvent(MakeQuotationStateEvent.GenerateQuotationEvent(quotation))
            else -> viewModel.setStateEvent(MakeQuotationStateEvent.UpdateQuotationEvent(quotation))
        }
    }

    private fun openPdf() {
        val file = pdfFile ?: return
        // The authority must match the FileProvider declared for this package; the read grant lets
        // the chosen viewer open the file.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), getString(R.string.open_pdf)
            )
        )
    }

    private fun subscribeObserver() {
        viewModel.numActiveJobs.observe(this) { displayProgressBar(viewModel.areAnyJobsActive()) }
        // Each state message is shown once and then removed through the callback.
        viewModel.stateMessage.observe(this) { stateMessage ->
            stateMessage?.let {
                onResponseReceived(it.response, object : StateMessageCallback {
                    override fun removeMessageFromStack() {
                        viewModel.clearStateMessage()
                    }
                })
            }
        }
        viewModel.viewState.observe(this) { viewState ->
            viewState.termsList?.let { termsList = it }
            // One-shot results are cleared once handled.
            viewState.quotationResponse?.let { response ->
                viewState.quotationResponse = null
                response.data?.let { data ->
                    quotation.id = data.id
                    binding.btnGenerateQuotation.setText(R.string.update_quotation)
                    binding.btnSendMail.show()
                    // A PDF URL from the server starts its download; the file comes back as
                    // viewState.pdfFile.
                    data.pdfUrl?.let { viewModel.setStateEvent(MakeQuotationStateEvent.GetPDFInputStreamEvent(it)) }
                }
            }
            viewState.pdfFile?.let { file ->
                viewState.pdfFile = null
                pdfFile = file
                binding.btnOpenPdf.show()
                // Offers to open the file straight away.
                Snackbar.make(binding.root, R.string.pdf_saved, Snackbar.LENGTH_LONG)
                    .setAction(R.string.open_pdf) { openPdf() }.show()
            }
        }
    }

    /**
     * Registered while the activity is constructed, since result launchers must be in place before
     * it starts.
     */
    private val productLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            val product = data?.getSerializableExtra("product") as? Product
            // Cancelled picks and results without a product change nothing.
            if (result.resultCode != RESULT_OK || product == null) return@registerForActivityResult
            // A missing group falls back to the main products.
            val group = data.getSerializableExtra("EXTRA_GROUP_TYPE") as? GroupType ?: GroupType.PRODUCT
            // The index is -1 when absent. Example: an edit with index 2 replaces lines[2], while
            // an index of -1 or 7 on a three-line group appends instead.
            val index = data.extras?.getInt("com.seldavik.quotationpro.EXTRA_PRODUCT_INDEX", -1) ?: -1
            val lines = quotation.linesOf(group)
            // An edited line replaces the one at its index; a new one is appended.
            if (data.getBooleanExtra("is_updated_product", false) && index in lines.indices) {
                lines[index] = product
            } else {
                lines.add(product)
            }
            // getValue finds an adapter for every group, since bindUI mapped all three.
            productAdapters.getValue(group).notifyDataSetChanged()
        }

    private val customerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val customer = result.data?.getSerializableExtra("customer") as? Customer
            // Only the id and the name are kept; showCustomer displays the name.
            if (result.resultCode == RESULT_OK && customer != null) {
                quotation.customerId = customer.id
                quotation.customerName = customer.name
                showCustomer()
            }
        }

    private fun showCustomer() {
        // Placeholder text until a customer is chosen.
        binding.tvCustomerName.text = quotation.customerName ?: getString(R.string.choose_customer)
    }

    private fun showCurrency() {
        binding.btnCurrency.text = currencyLabel(selectedCurrencyLocale)
    }

    /**
     * Example: Locale.UK gives "United Kingdom (GBP)" in an English default locale.
     */
    private fun currencyLabel(locale: Locale) =
        "${locale.displayCountry} (${Currency.getInstance(locale).currencyCode})"

    private fun message(text: String) = Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()

    override fun onProductClick(product: Product) {
        val group = groupOf(product)
        val lines = quotation.linesOf(group)
        ProductSelectionActivity.showScreen(
            productLauncher, this, true, lines, product, group, selectedCurrencyLocale,
            lines.indexOfFirst { it === product }
        )
    }

    override fun onProductCloseClick(product: Product) {
        val group = groupOf(product)
        // The identity match removes only the tapped instance, even when an equal line sits in the
        // same group.
        quotation.linesOf(group).removeAll { it === product }
        productAdapters.getValue(group).notifyDataSetChanged()
    }

    /** Moves an optional line into the main products. */
    override fun onTransferClick(product: Product) {
        quotation.optionalProducts.removeAll { it === product }
        quotation.products.add(product)
        // Two lists changed, so every adapter is redrawn.
        productAdapters.values.forEach { it.notifyDataSetChanged() }
    }

    override fun onDeleteTermClick(term: TermsAndConditions) {
        // Removes the first term equal to it.
        quotation.terms.remove(term)
        termsAdapter.notifyDataSetChanged()
    }

    private fun groupOf(product: Product) =
        GroupType.values().first { group -> quotation.linesOf(group).any { it === product } }

    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) binding.makeQuotationProgressLayout.container.show()
        else binding.makeQuotationProgressLayout.container.hide()
    }

    override fun createBinding(): ActivityMakeQuotationBinding = ActivityMakeQuotationBinding.inflate(layoutInflater)

    /** What GenerateQuotationEvent and UpdateQuotationEvent send; id is set once the server has stored it. */
    data class Quotation(
        var id: Long? = null,
        var customerId: Long? = null,
        var customerName: String? = null,
        var currency: String = CurrencyUtils.getAppLocale().toLanguageTag(),
        val products: ArrayList<Product> = ArrayList(),
        val focProducts: ArrayList<Product> = ArrayList(),
        val optionalProducts: ArrayList<Product> = ArrayList(),
        val terms: ArrayList<TermsAndConditions> = ArrayList()
    ) : Serializable {
        // Returns the live list itself, which callers change in place.
        fun linesOf(group: GroupType) = when (group) {
            GroupType.PRODUCT -> products
            GroupType.FOC -> focProducts
            GroupType.OPTIONAL -> optionalProducts
        }
    }

    companion object {
        const val EXTRA_QUOTATION = "EXTRA_QUOTATION"
        /**
         * The currencies offered in the dialog, in display order.
         */
        private val CURRENCY_LOCALES = listOf(Locale("en", "IN"), Locale.US, Locale.UK, Locale.GERMANY)

        /** Opens the screen for a new quotation, or for an existing one to update. */
        fun showScreen(context: Context, quotation: Quotation? = null) {
            // With no quotation the extra is null, so onCreate keeps a new, empty quotation.
            context.startActivity(Intent(context, MakeQuotationActivity::class.java).putExtra(EXTRA_QUOTATION, quotation))
        }
    }
}
