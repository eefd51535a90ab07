/*
 * Lets the user pick a category and then a product, or edit a product passed in, fill in quantity,
 * price, power and description, and hand the product back to the caller as an activity result.
 * showScreen writes the extras that onCreate reads. onCreate then builds the view model,
 * subscribes to it and asks for categories. Categories arriving through the view state build the
 * category dialog, or fill the edit form when editing. Picking a category asks for its products,
 * whose arrival builds the product dialog. The annexure and search screens return through two
 * result launchers that write into the shared selectedProduct, isCategorySelected and
 * selectedAnnexureDataList state.
 */
package com.seldavik.wintech.ui.make_quotation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.ActivityProductSelectionBinding
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.ui.base.BaseActivity
import com.seldavik.wintech.ui.make_quotation.annexure.AnnexureData
import com.seldavik.wintech.ui.make_quotation.annexure.AnnexureListActivity
import com.seldavik.wintech.ui.make_quotation.annexure.AnnexureOptionData
import com.seldavik.wintech.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.wintech.util.CommonUtils
import com.seldavik.wintech.util.CurrencyUtils
import com.seldavik.wintech.util.InputFilterMinMax
import com.seldavik.wintech.util.StateMessageCallback
import com.seldavik.wintech.util.hide
import com.seldavik.wintech.util.show
import com.seldavik.wintech.util.toEditable
import com.seldavik.wintech.viewmodel.ViewModelProviderFactory
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import java.util.Locale
import javax.inject.Inject

class ProductSelectionActivity : BaseActivity<ActivityProductSelectionBinding>() {


    /**
     * Must be set before bindUI runs, because bindUI builds the view model from this factory.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Assigned in bindUI, so bindUI must run before subscribeObserver and getCategoryData in
     * onCreate, or the lateinit access throws.
     */
    lateinit var viewModel: MakeQuotationViewModel
    /**
     * Holds only categories whose name is non-null, so its positions can differ from categoryList.
     * Selections are therefore matched back by name, not by index.
     */
    var categoryItems = ArrayList<String>()
    var productList: List<Product> = ArrayList()
    var categoryList: List<Category> = ArrayList()
    /**
     * Set from the category dialog, or from editProduct's categoryId in edit mode. It is copied
     * onto selectedProduct.category when a product is picked.
     */
    var selectedCategorySpinner: Category? = null
    /**
     * The object that gets filled from the fields and returned. When it comes from the dialog it
     * is the element of productList itself, so writing to it changes that list entry too.
     */
    var selectedProduct: Product? = null
    /**
     * Is -1 when the key is absent and null when the intent has no extras at all. It is sent back
     * unchanged in the result so the caller can tell which entry was edited.
     */
    var selectedProductIndex: Int? = null
    var productItems = ArrayList<String>()
    /**
     * Annexures chosen for the current product. A new product pick clears it, and the annexure
     * screen's result replaces it.
     */
    private var selectedAnnexureDataList: MutableList<AnnexureData> = ArrayList()
    var categorySpinnerDialog: SpinnerDialog? = null
    var productSpinnerDialog: SpinnerDialog? = null
    /**
     * Gates the product dialog and is the first thing isValidate checks. Any category pick, the
     * search result and edit mode set it.
     */
    private var isCategorySelected = false
    var selectedProductList: List<Product>? = null
    /**
     * True only when both edit extras are present and the flag is true. It decides between the
     * category dialog and the edit form, whether the search menu is shown, and the
     * is_updated_product result flag.
     */
    var isEditProduct = false
    lateinit var editProduct: Product
    /**
     * FOC hides the price row, skips the price checks and forces the returned price to 0.0.
     */
    private var groupType = GroupType.PRODUCT
    /**
     * Drives the currency label and decides whether a catalogue price is prefilled.
     */
    private var selectedCurrencyLocale = CurrencyUtils.getAppLocale()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed overload is used, and older versions use an untyped safe cast. A
        // missing or mistyped value falls back to PRODUCT.
        groupType = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_GROUP_TYPE", GroupType::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_GROUP_TYPE") as? GroupType
        }) ?: GroupType.PRODUCT
        selectedCurrencyLocale = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_SELECTED_CURRENCY_LOCALE", Locale::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_SELECTED_CURRENCY_LOCALE") as? Locale
        }) ?: CurrencyUtils.getAppLocale()
        selectedProductIndex = intent.extras?.getInt(
            "com.seldavik.quotationpro.EXTRA_SELECTED_ITEM_INDEX_FOR_UPDATE",
            -1
        )

        // isO3Country gives the three-letter country code, e.g. a locale with country IN yields
        // "PriceIn (IND)".
        binding.textPriceFloatingLabel?.text =
            "PriceIn (" + selectedCurrencyLocale.isO3Country + ")"

        if (groupType.type == GroupType.FOC.type) {
            binding.llQuotationProductPrice.hide()
        }

        // showScreen always writes both keys, even when product is null, so the null check below
        // is what actually decides whether the edit form is used.
        if (intent.hasExtra("is_edit_product") && intent.hasExtra("product")) {
            isEditProduct = intent.getBooleanExtra("is_edit_product", false)
            val product: Product? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("product", Product::class.java)
            } else {
                intent.getSerializableExtra("product") as? Product
            }
            if (product != null) {
                editProduct = product
                selectedProduct = editProduct
                // Editing skips choosing a category, so it is marked as chosen here. This lets
                // validation pass and lets the product dialog open.
                isCategorySelected = true
                binding.tvProductToolbarTitle?.text = getString(R.string.edit_product)

                val annexureList = selectedProduct?.annexureDataList

                // If the product already has annexures, price and quantity are locked because the
                // price comes from the annexure total. The list becomes the same instance as the
                // product's annexureDataList, so a later clear() on it also empties the product's
                // list.
                if (annexureList != null) {
                    binding.btnAddAnnexure.show()
                    selectedAnnexureDataList = annexureList as MutableList<AnnexureData>
                    CommonUtils.disableEditText(binding.etQuotationProductPrice)
                    CommonUtils.disableEditText(binding.etQuotationProductQuantity)
                } else {
                    binding.btnAddAnnexure.hide()
                    CommonUtils.enableEditText(
                        binding.etQuotationProductPrice,
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    )
                    CommonUtils.enableEditText(
                        binding.etQuotationProductQuantity,
                        InputType.TYPE_CLASS_NUMBER
                    )
                }
            }
        }

        if (intent.hasExtra("selected_product_list")) {
            selectedProductList =
                intent?.getSerializableExtra("selected_product_list") as List<Product>?
        }

        // bindUI must come first because it creates viewModel. Observers are attached before the
        // category request so the category state reaches them.
        bindUI()
        bindViewEvents()
        subscribeObserver()
        getCategoryData()
    }

    private fun bindUI() {
        binding.toolbar?.let {
            setSupportActionBar(binding.toolbar)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener {
                finish()
            }
        }
        // The view model is scoped to this activity, so it lives as long as this screen.
        viewModel = ViewModelProvider(this, providerFactory).get(MakeQuotationViewModel::class.java)
        binding.flQuotationChooseProduct?.isClickable = true
        // Quantity is built with bounds 1 and 1e7 and price with 0 and 1e9 through
        // InputFilterMinMax.
        binding.etQuotationProductQuantity.filters =
            arrayOf<InputFilter>(InputFilterMinMax(1F, 1e7F))

        binding.etQuotationProductPrice.filters =
            arrayOf<InputFilter>(InputFilterMinMax(0F, 1e9F))
    }

    private fun getCategoryData() {
        viewModel.setStateEvent(MakeQuotationStateEvent.GetCategoryFromDbEvent())
    }

    private fun getProductData(categoryId: Long) {
        viewModel.setStateEvent(MakeQuotationStateEvent.GetProductListEvent(categoryId))
    }

    private fun bindViewEvents() {
        // The description field sits inside a scrolling parent. Asking the parent not to intercept
        // until ACTION_UP lets the text field scroll itself. Returning false leaves normal
        // EditText handling in place.
        binding.etQuotationProductDescription?.setOnTouchListener(View.OnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            val action: Int = event.action
            if (action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        })

        // isValidate clears focus before showing an error, so focusing the field again fires this
        // listener and hides that error.
        binding.etQuotationProductQuantity?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvQuotationProductQuantityError.let {
                    if (it.visibility == View.VISIBLE) {
                        it.hide()
                    }
                }
            }
        }
        binding.etQuotationProductPrice?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvQuotationProductPriceError.let {
                    if (it.visibility == View.VISIBLE) {
                        it.hide()
                    }
                }
            }
        }

        binding.btnQuotationAddProduct?.setOnClickListener {

            // Validation guarantees quantity is non-empty. Price and power fall back to 0.0 when
            // empty or unparsable, as happens for the hidden FOC price field.
            if (isValidate()) {
                selectedProduct?.quantity =
                    binding.etQuotationProductQuantity.text.toString().toDouble()
                selectedProduct?.price =
                    binding.etQuotationProductPrice.text.toString().toDoubleOrNull() ?: 0.0

                selectedProduct?.power =
                    binding.etQuotationProductPower.text.toString().toDoubleOrNull() ?: 0.0

                // FOC items are returned with price 0.0 whatever the field holds.
                if (groupType == GroupType.FOC) {
                    selectedProduct?.price = 0.0
                }

                selectedProduct?.description =
                    binding.etQuotationProductDescription?.text.toString()

                // The result carries the edit flag, the product, a fixed code 102, the group type
                // and the echoed index, so the caller can replace the entry at that position when
                // updating.
                val intent = Intent().apply {
                    putExtra("is_updated_product", isEditProduct)
                    putExtra("product", selectedProduct)
                    putExtra("REQUEST_CODE", 102)
                    putExtra("EXTRA_GROUP_TYPE", groupType)
                    putExtra("com.seldavik.quotationpro.EXTRA_PRODUCT_INDEX", selectedProductIndex)
                }
                setResult(Activity.RESULT_OK, intent)

                finish()
            }
        }

        // Only ACTION_UP opens the dialog. Other actions return true and are consumed. The dialog
        // stays null until categories arrive and is never built in edit mode, so taps then do
        // nothing.
        binding.flQuotationChooseCategory?.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                categorySpinnerDialog?.showSpinerDialog()
                false
            } else {
                true
            }
        })

        // Opens the product list only after a category is chosen, otherwise it shows the
        // choose-category error. The dialog is null until the first product list arrives.
        binding.flQuotationChooseProduct.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (isCategorySelected) {
                    productSpinnerDialog?.showSpinerDialog()
                } else {
                    binding.tvQuotationCategoryNameError.text =
                        getString(R.string.validation_choose_category)
                    binding.tvQuotationCategoryNameError.show()
                }
                false
            } else {
                true
            }
        })

        // Passes the current selection so the annexure screen can show it pre-chosen.
        binding.btnAddAnnexure.setOnClickListener {
            AnnexureListActivity.showScreen(
                annexureResultLauncher,
                this@ProductSelectionActivity,
                selectedAnnexureDataList as ArrayList<AnnexureData>
            )
        }
    }

    /**
     * Declared as a property initializer so registration happens during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    private val annexureResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == RESULT_OK && result?.data != null) {
                val data: Intent? = result.data
                val selectedAnnexureDataList: ArrayList<AnnexureData>? = data?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra(
                            "annexure_data",
                            ArrayList::class.java
                        ) as ArrayList<AnnexureData>?
                    } else {
                        data.getSerializableExtra("annexure_data") as? ArrayList<AnnexureData>
                    }
                }

                selectedAnnexureDataList?.let {
                    // Keep only selected annexures that still have options with a positive amount
                    val selectedDataList = ArrayList<AnnexureData>()
                    selectedAnnexureDataList.forEach { selectedItem ->
                        if (selectedItem.isSelected == true) {
                            val optionDataList = ArrayList<AnnexureOptionData>()
                            selectedItem.options?.forEach {
                                // A null qty or price counts as 0. E.g. options (qty 2, price 50)
                                // and (qty null, price 30) get amounts 100 and 0, and only the
                                // first is kept.
                                val qty = it.qty ?: 0.0
                                val price = it.price ?: 0.0
                                val amount = qty * price
                                it.amount = amount
                                if (amount > 0.0) {
                                    optionDataList.add(it)
                                }
                            }
                            // An annexure is dropped if all of its options were filtered out.
                            selectedItem.options = optionDataList
                            if (selectedItem.options?.isNotEmpty() == true) {
                                selectedDataList.add(selectedItem)
                            }
                        }
                    }

                    // The filtered list is stored on both the product and this screen, so the
                    // returned product and a later reopening of the annexure screen agree.
                    selectedProduct?.annexureDataList = selectedDataList
                    this.selectedAnnexureDataList = selectedDataList
                    // The price is the sum of qty × price over the kept options. E.g. 2×50 plus
                    // 3×20 gives 160.0, which is written into the locked price field.
                    var price = 0.0
                    selectedDataList.forEach {
                        it.options?.forEach {
                            val qty = it.qty ?: 0.0
                            val optionPrice = it.price ?: 0.0
                            price += qty * optionPrice
                        }
                    }
                    binding.etQuotationProductPrice.setText(price.toString().toEditable())
                }
            }
        }


    private fun subscribeObserver() {
        // The progress overlay shows while the view model reports any active job.
        viewModel.numActiveJobs.observe(this) { jobCounter ->
            displayProgressBar(viewModel.areAnyJobsActive())
        }
        // Messages go to the base class. The callback clears the message in the view model so it
        // is not handled again.
        viewModel.stateMessage.observe(this) { stateMessage ->
            stateMessage?.let {
                onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        }
        viewModel.viewState.observe(this) { viewState ->
            if (viewState != null) {

                // Each category list rebuilds the names. In edit mode no category dialog is built,
                // only the edit form is filled, so the category cannot be changed there.
                viewState.category?.let {
                    categoryList = it
                    categoryItems.clear()
                    categoryList.forEach {
                        it.name?.let {
                            categoryItems.add(it)
                        }
                    }
                    if (!isEditProduct) {
                        setCategorySpinnerDialog(categoryItems)
                    } else {
                        bindEditProductUI()
                    }
                }

                // Each product list replaces the previous product dialog with a new one built from
                // the fresh names.
                viewState.productList?.let {
                    productList = it
                    productItems.clear()
                    productList.forEach { product ->
                        product.name?.let {
                            productItems.add(it)
                        }
                    }
                    setProductSpinnerDialog(productItems)
                }
            }
        }
    }

    /**
     * The dialog hands back the chosen name. The category is found by the first name match, so
     * duplicate names resolve to the first one.
     */
    private fun setCategorySpinnerDialog(items: ArrayList<String>) {
        categorySpinnerDialog = SpinnerDialog(
            this,
            items,
            "Select Category",
            R.style.DialogAnimations_SmileWindow,
            "Close"
        );// With 	Animation

        categorySpinnerDialog?.let {
            it.setCancellable(true)
            it.setShowKeyboard(false)

            it.bindOnSpinerListener { item, position ->
                binding.tvCategoryName.text = item

                // A new category invalidates any earlier product, so the product and its label are
                // reset.
                isCategorySelected = true
                selectedProduct = null
                binding.tvProductName?.text = null

                if (isCategorySelected) {
                    binding.tvQuotationCategoryNameError.let {
                        if (it.visibility == View.VISIBLE) {
                            it.hide()
                        }
                    }
                }

                selectedCategorySpinner = categoryList.firstOrNull {
                    it.name == item
                }
                // Clears price and power, switches annexure mode for the category, then requests
                // its products. These arrive through the view state observer, which builds the
                // product dialog.
                selectedCategorySpinner?.let {
                    binding.etQuotationProductPrice.setText("")
                    binding.etQuotationProductPower.setText("")
                    handleAnnexureItem(it)
                    getProductData(it.id)
                }

                categorySpinnerDialog?.closeSpinerDialog()
            }
        }
    }

    private fun setProductSpinnerDialog(items: ArrayList<String>) {
        productSpinnerDialog = SpinnerDialog(
            this,
            items,
            "Select Product",
            R.style.DialogAnimations_SmileWindow,
            "Close"
        );// With 	Animation

        productSpinnerDialog?.let {
            it.setCancellable(true)
            it.setShowKeyboard(false)

            it.bindOnSpinerListener { item, position ->
                binding.tvProductName?.text = item

                // Matched by the first equal name, so of two products with the same name the first
                // is always chosen.
                selectedProduct = productList.firstOrNull { it.name == item }
                selectedProduct?.let {
                    // A new product drops any annexure choices and starts with quantity 1.
                    selectedAnnexureDataList.clear()
                    selectedProduct?.category = selectedCategorySpinner
                    binding.etQuotationProductQuantity?.setText("1".toEditable())
                    // The catalogue price is prefilled only when the language tag is exactly
                    // "en-IN". For any other locale the field is emptied and the user enters the
                    // price.
                    if (selectedCurrencyLocale.toLanguageTag() == "en-IN") {
                        binding.etQuotationProductPrice?.setText(selectedProduct?.price?.toString()?.toEditable())
                    } else {
                        binding.etQuotationProductPrice?.setText("")
                    }
                    // Power is overwritten only when the product has one. Otherwise the field
                    // keeps its text, which a category change has already cleared.
                    if (selectedProduct?.power != null) {
                        binding.etQuotationProductPower?.setText(selectedProduct?.power?.toString()?.toEditable())
                    }
                    binding.etQuotationProductDescription?.setText(selectedProduct?.description?.toEditable())
                }
                // The product error is hidden only when the name matched a product.
                binding.tvQuotationProductNameError.let { textView ->
                    if (textView.visibility == View.VISIBLE && selectedProduct != null) {
                        textView.hide()
                    }
                }
                productSpinnerDialog?.closeSpinerDialog()
            }

        }
    }

    /**
     * Runs when categories arrive in edit mode. The category is resolved by id only for display
     * and shows "-" when it is not found. A missing power shows as "0".
     */
    private fun bindEditProductUI() {
        if (isEditProduct) {
            binding.etQuotationProductQuantity?.setText(editProduct.quantity.toString().toEditable())
            binding.etQuotationProductPrice?.setText(editProduct.price.toString().toEditable())
            binding.etQuotationProductPower?.setText((editProduct.power ?: 0).toString().toEditable())
            binding.etQuotationProductDescription?.setText(editProduct.description?.toEditable())
            selectedCategorySpinner = categoryList.firstOrNull {
                it.id == editProduct.categoryId
            }
            binding.tvCategoryName?.text = selectedCategorySpinner?.name ?: "-"
            binding.tvProductName?.text = editProduct.name
            binding.btnQuotationAddProduct?.let { button ->
                button.text = getString(R.string.update)
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error shows: category, then
     * product (skipped when editing), quantity non-empty, price non-empty unless FOC, and price at
     * least minPrice unless FOC. Focus is cleared first so that refocusing a field later hides its
     * error.
     */
    private fun isValidate(): Boolean {
        var isValid = true

        hideSoftKeyboard()
        binding.etQuotationProductQuantity.clearFocus()
        binding.etQuotationProductPrice.clearFocus()
        binding.etQuotationProductPower.clearFocus()

        if (!isCategorySelected) {
            binding.tvQuotationCategoryNameError.text = getString(R.string.validation_required)
            binding.tvQuotationCategoryNameError.show()
            isValid = false
            return isValid
        }

        if (selectedProduct == null && !isEditProduct) {
            binding.tvQuotationProductNameError.text = getString(R.string.validation_required)
            binding.tvQuotationProductNameError.show()
            isValid = false
            return isValid
        }

        if (TextUtils.isEmpty(binding.etQuotationProductQuantity.text.toString())) {
            binding.tvQuotationProductQuantityError.text = getString(R.string.validation_required)
            binding.tvQuotationProductQuantityError.show()
            isValid = false
            return isValid
        }

        if (groupType.type != GroupType.FOC.type) {
            if (TextUtils.isEmpty(binding.etQuotationProductPrice.text.toString())) {
                binding.tvQuotationProductPriceError.text = getString(R.string.validation_required)
                binding.tvQuotationProductPriceError.show()
                isValid = false
                return isValid
            }
        }

        // An unparsable price counts as 0.0 and a missing minPrice as 0.0. E.g. minPrice 500 and
        // an entered 450 shows the min-price error followed by "500.0".
        val price = binding.etQuotationProductPrice.text.toString().toDoubleOrNull() ?: 0.0
        val productMinPrice = selectedProduct?.minPrice ?: 0.0
        if (groupType != GroupType.FOC && price < productMinPrice) {
            binding.tvQuotationProductPriceError.let { textView ->
                textView.text =
                    "${getString(R.string.validation_product_min_price_error)} ${selectedProduct?.minPrice ?: 0.0}"
                textView.show()
            }
            isValid = false
            return isValid
        }
        return isValid
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The search menu is offered only when adding a product, not when editing.
        if (!isEditProduct) {
            menuInflater.inflate(R.menu.menu_all_product, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Passes a copy of the loaded categories to the search screen.
            R.id.id_search -> {
                AllProductsListActivity.showScreen(
                    resultLauncher,
                    this,
                    ArrayList(categoryList)
                )
                return true
            }
            else -> return false
        }
    }

    /**
     * Applies a product chosen on the search screen. It sets the same state as a dialog pick, but
     * selectedProduct is the returned object rather than an element of productList.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == RESULT_OK && result?.data != null) {
                val data: Intent? = result.data
                val product: Product? = data?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("product", Product::class.java)
                    } else {
                        data.getSerializableExtra("product") as? Product
                    }
                }

                product?.let {

                    // The category is resolved by id. If it is not among the loaded ones, the
                    // label is cleared and no product list or annexure mode is applied.
                    val selectedSpinnerCategory = categoryList.firstOrNull {
                        it.id == product.categoryId
                    }

                    binding.tvCategoryName.text = selectedSpinnerCategory?.name

                    product.category = selectedSpinnerCategory
                    isCategorySelected = true
                    selectedProduct = product
                    selectedAnnexureDataList.clear()

                    binding.tvProductName?.text = product.name
                    binding.etQuotationProductQuantity?.setText("1".toEditable())
                    // Same rule as the dialog pick: the catalogue price is prefilled only for the
                    // exact language tag "en-IN".
                    if (selectedCurrencyLocale.toLanguageTag() == "en-IN") {
                        binding.etQuotationProductPrice?.setText(product.price.toString()?.toEditable())
                    } else {
                        binding.etQuotationProductPrice?.setText("")
                    }
                    if (product.power != null) {
                        binding.etQuotationProductPower?.setText(product.power.toString()?.toEditable())
                    }
                    binding.etQuotationProductDescription?.setText(product.description?.toEditable())
                    if (isCategorySelected) {
                        binding.tvQuotationCategoryNameError.let {
                            if (it.visibility == View.VISIBLE) {
                                it.hide()
                            }
                        }
                    }
                    if (selectedProduct != null) {
                        binding.tvQuotationProductNameError.let {
                            if (it.visibility == View.VISIBLE) {
                                it.hide()
                            }
                        }
                    }

                    // Requests that category's products so the product dialog matches the category
                    // shown. handleAnnexureItem may then lock the fields and reset quantity to 1.
                    selectedSpinnerCategory?.let {
                        product.category = it
                        handleAnnexureItem(it)
                        getProductData(it.id)
                    }
                }

            }
        }

    /**
     * A category whose hasAnnexure converts to 1 locks price and quantity and fixes quantity at 1,
     * so the price comes only from the annexure total. Any other value, including null, unlocks
     * both fields with numeric input types.
     */
    private fun handleAnnexureItem(category: Category) {
        if (category.hasAnnexure?.toInt() == 1) {
            binding.btnAddAnnexure.show()
            binding.etQuotationProductQuantity.setText("1".toEditable())
            CommonUtils.disableEditText(binding.etQuotationProductPrice)
            CommonUtils.disableEditText(binding.etQuotationProductQuantity)
        } else {
            binding.btnAddAnnexure.hide()
            CommonUtils.enableEditText(
                binding.etQuotationProductPrice,
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            CommonUtils.enableEditText(
                binding.etQuotationProductQuantity,
                InputType.TYPE_CLASS_NUMBER
            )
        }
    }

    /**
     * Shows or hides the progress overlay included in this screen's layout.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            binding.productSelectionProgressLayout.container.show()
        } else {
            binding.productSelectionProgressLayout?.container?.let {
                it.hide()
            }
        }
    }

    /**
     * Inflates this screen's layout binding for the base activity.
     */
    override fun createBinding(): ActivityProductSelectionBinding {
        return ActivityProductSelectionBinding.inflate(layoutInflater)
    }

    fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    companion object {
        /**
         * Writes the extras that onCreate reads and launches through the caller's launcher, so the
         * result goes back to that launcher. Null product and list values are still written, which
         * makes hasExtra true for them.
         */
        fun showScreen(
            activityResult: ActivityResultLauncher<Intent>,
            context: Context,
            isForUpdate: Boolean,
            selectedProductList: ArrayList<Product>? = null,
            product: Product? = null,
            groupType: GroupType,
            selectedCurrencyLocale: Locale,
            selectedProductIndex: Int? = null
        ) {
            val intent = Intent(context, ProductSelectionActivity::class.java).apply {
                putExtra("is_edit_product", isForUpdate)
                putExtra("selected_product_list", selectedProductList)
                putExtra("product", product)
                putExtra("EXTRA_GROUP_TYPE", groupType)
                putExtra("EXTRA_SELECTED_CURRENCY_LOCALE", selectedCurrencyLocale)
                putExtra("com.seldavik.quotationpro.EXTRA_SELECTED_ITEM_INDEX_FOR_UPDATE", selectedProductIndex)
            }
            activityResult.launch(intent)
        }
    }

    /**
     * Some checks compare the type strings and others compare the constants. Both give the same
     * answer because each constant has a distinct string.
     */
    enum class GroupType(val type: String) {
        PRODUCT("product"),
        FOC("foc"),
        OPTIONAL("optional")
    }

}
