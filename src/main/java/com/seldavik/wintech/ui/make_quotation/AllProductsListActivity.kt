/*
 * Lets the user pick one product from the full catalogue. The category list arrives as an intent
 * extra, and the products come from MakeQuotationViewModel's view state after a
 * GetProductListEvent. showProducts rebuilds the rows from both whenever products arrive or the
 * search text changes. A tap returns the product shown at that row to the launcher and closes the
 * screen.
 */
package com.seldavik.wintech.ui.make_quotation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.ActivityAllProductsListBinding
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.ui.base.BaseActivity
import com.seldavik.wintech.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.wintech.util.hide
import com.seldavik.wintech.util.show
import com.seldavik.wintech.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** Every product of the catalogue, narrowed by a search word; a tap returns the product as "product". */
class AllProductsListActivity : BaseActivity<ActivityAllProductsListBinding>() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    lateinit var viewModel: MakeQuotationViewModel

    private var categoryList: List<Category> = listOf()
    /**
     * Every product from the latest view state, before filtering.
     */
    private var productList: List<Product> = listOf()
    /**
     * Kept in the same order as the adapter's rows, so a tapped position indexes straight into it.
     */
    private var shownProducts: List<Product> = listOf()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        categoryList = intent.getSerializableExtra(EXTRA_CATEGORY_LIST) as? ArrayList<Category> ?: arrayListOf()
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        binding.toolbar.setNavigationOnClickListener { finish() }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        binding.lvProducts.adapter = adapter
        binding.lvProducts.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("product", shownProducts[position]))
            finish()
        }
        binding.etSearch.doAfterTextChanged { showProducts() }
        viewModel = ViewModelProvider(this, providerFactory).get(MakeQuotationViewModel::class.java)
        // The progress layout stays up while any view-model job is running.
        viewModel.numActiveJobs.observe(this) { displayProgressBar(viewModel.areAnyJobsActive()) }
        viewModel.viewState.observe(this) { viewState ->
            viewState.productList?.let {
                productList = it
                showProducts()
            }
        }
        viewModel.setStateEvent(MakeQuotationStateEvent.GetProductListEvent(0))
    }

    /** Lists the products whose name holds the search word, each with its category's name. */
    private fun showProducts() {
        val word = binding.etSearch.text.toString().trim()
        // An empty word matches every product that has a name; products with a null name are never
        // shown.
        shownProducts = productList.filter { it.name?.contains(word, ignoreCase = true) == true }
        adapter.clear()
        adapter.addAll(shownProducts.map { product ->
            val category = categoryList.firstOrNull { it.id == product.categoryId }?.name
            if (category == null) product.name else "${product.name} ($category)"
        })
    }

    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) binding.allProductsProgressLayout.container.show()
        else binding.allProductsProgressLayout.container.hide()
    }

    override fun createBinding(): ActivityAllProductsListBinding = ActivityAllProductsListBinding.inflate(layoutInflater)

    companion object {
        private const val EXTRA_CATEGORY_LIST = "EXTRA_CATEGORY_LIST"

        fun showScreen(launcher: ActivityResultLauncher<Intent>, context: Context, categoryList: ArrayList<Category>) {
            launcher.launch(Intent(context, AllProductsListActivity::class.java).putExtra(EXTRA_CATEGORY_LIST, categoryList))
        }
    }
}
