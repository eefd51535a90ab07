/*
 * Lets the user review annexures for a quotation, edit each annexure's option rows, and return the
 * edited list to the caller. A caller starts it through showScreen with the annexures already
 * chosen. onCreate reads that list, then observes the view model's annexure list. On each
 * successful load, every annexure is rebuilt from its JSON option data, and any matching
 * pre-selected values are laid over it. Search text filters the cached list in memory. An item's
 * update button opens a bottom sheet whose Done writes options and selection back into the
 * adapter, and the main Done button sends the adapter's list back under the key "annexure_data".
 */
package com.seldavik.wintech.ui.make_quotation.annexure

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.ActivityAnnexureListBinding
import com.seldavik.wintech.databinding.DialogSheetUpdateAnnexureOptionBinding
import com.seldavik.wintech.models.Annexure
import com.seldavik.wintech.ui.base.BaseActivity
import com.seldavik.wintech.ui.base.BaseBottomSheet
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.Status
import com.seldavik.wintech.util.extension.hideKeyboard
import com.seldavik.wintech.util.extension.onDrawableEndClick
import com.seldavik.wintech.util.hide
import com.seldavik.wintech.util.invisible
import com.seldavik.wintech.util.show
import com.seldavik.wintech.viewmodel.ViewModelProviderFactory
import java.io.Serializable
import java.util.ArrayList
import javax.inject.Inject

class AnnexureListActivity : BaseActivity<ActivityAnnexureListBinding>() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    lateinit var annexureViewModel: AnnexureViewModel

    private lateinit var annexureListAdapter: AnnexureListAdapter

    private var updateAnnexureOptionsSheet: BaseBottomSheet? = null
    /**
     * Full mapped list from the last successful load. filter always searches this list, not what
     * the adapter shows, so shortening the query widens the results again.
     */
    private var annexureList: MutableList<AnnexureData> = mutableListOf()
    /**
     * Annexures passed in by the caller. They are used only to restore title, selection and option
     * values by id when the list loads. The list stays empty if the extra is absent.
     */
    private var selectedAnnexureDataList = ArrayList<AnnexureData>()

    override fun createBinding(): ActivityAnnexureListBinding {
        return ActivityAnnexureListBinding.inflate(layoutInflater)
    }

    override fun displayProgressBar(isLoading: Boolean) {

    }

    companion object {

        const val EXTRA_ANNEXURE_DATA = "EXTRA_ANNEXURE_DATA"

        /**
         * The result comes back through the given launcher, and the pre-selected list travels as a
         * Serializable extra.
         */
        fun showScreen(
            activityResult: ActivityResultLauncher<Intent>,
            context: Context,
            preSelectedAnnexureList: ArrayList<AnnexureData>
        ) {
            val intent = Intent(context, AnnexureListActivity::class.java)
            intent.putExtra(EXTRA_ANNEXURE_DATA, preSelectedAnnexureList)
            activityResult.launch(intent)
        }
    }

    /**
     * The view model is created before bindViewsEvent and subscribeObserver read it. getIntentData
     * runs before the observer is attached, so the caller's selections are in place when data is
     * mapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        setupViewModel()
        getIntentData()
        bindViewsEvent()
        setupRecycleView()
        subscribeObserver()
    }

    private fun getIntentData() {

        // API 33 and above use the typed getSerializable, and older versions use the untyped one.
        // In both cases a missing extra yields null.
        val dataList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable(EXTRA_ANNEXURE_DATA, ArrayList::class.java) as ArrayList<AnnexureData>?
        } else {
            intent.extras?.getSerializable(EXTRA_ANNEXURE_DATA) as? ArrayList<AnnexureData>
        }

        if (dataList != null) {
            selectedAnnexureDataList = dataList
        }
    }

    private fun setupActionBar() {

        binding.toolbar?.let { toolbar ->
            setSupportActionBar(toolbar)
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            toolbar.setNavigationOnClickListener {

                finish()
            }
        }
    }

    private fun setupViewModel() {

        annexureViewModel = ViewModelProvider(this, providerFactory)[AnnexureViewModel::class.java]
        binding.lifecycleOwner = this
    }

    private fun bindViewsEvent() {

        binding.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val annexureList = annexureViewModel.annexureList.value
                // Text typed before the first emission, or while the status is loading, is not
                // filtered.
                if (annexureList != null && annexureList.status?.isLoading == false) {
                    filter(s.toString())
                }
            }

            // The clear icon at the end of the field is shown only while the text is not empty.
            // Tapping it calls clearSearchInput.
            override fun afterTextChanged(s: Editable) {
                try {
                    binding.inputSearch.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search, 0,
                        if (s.isNotEmpty()) R.drawable.ic_input_close else 0, 0
                    )
                } catch (e: Exception) {

                }
            }
        })

        binding.inputSearch.onDrawableEndClick { clearSearchInput() }

        binding.btnDone.setOnClickListener {

            val resultIntent = Intent()
            // Whatever getList returns is cast to Serializable. The caller must read it under
            // "annexure_data", not under EXTRA_ANNEXURE_DATA.
            val outputList = annexureListAdapter.getList()
            resultIntent.putExtra("annexure_data", outputList as Serializable)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun clearSearchInput() {

        binding.inputSearch.text?.clear()
        binding.inputSearch.clearFocus()
        binding.inputSearch.hideKeyboard()
    }

    private fun setupRecycleView() {

        // The adapter starts empty and is filled by the observer on a successful load.
        annexureListAdapter = AnnexureListAdapter(
            arrayListOf(),
            object : AnnexureListAdapter.EventListener {
                override fun onUpdateButtonClick(position: Int, annexureData: AnnexureData) {
                    hideSoftKeyboard()
                    showUpdateAnnexureOptionsSheet(position, annexureData)
                }
            })

        binding.rvAnnexure.adapter = annexureListAdapter
    }

    private fun subscribeObserver() {

        annexureViewModel.annexureList.observe(this) {
            when (it.status) {

                Status.SUCCESS -> {
                    // When data is null or empty, the screen is left as it was.
                    it.data?.let { data ->

                        if (data.isNotEmpty()) {
                            val gson = Gson()

                            // optionData is a JSON string parsed into AnnexureData only for its
                            // options. A null or empty string gives null options.
                            val mappedAnnexures = data.map { annexure ->
                                val annexureData = if (annexure.optionData.isNullOrEmpty()) {
                                    null
                                } else {
                                    gson.fromJson(annexure.optionData, AnnexureData::class.java)
                                }

                                // Each loaded annexure starts unselected until a caller's match is
                                // found.
                                val newAnnexureData = AnnexureData(
                                    annexure.id,
                                    annexure.title,
                                    annexureData?.options,
                                    false
                                )

                                // Example: the caller passed id 7, selected, with option id 3 at
                                // qty 2.0 and price 50.0. The loaded annexure 7 takes those
                                // values. Loaded options with no match keep their loaded values,
                                // and caller options not in the load are dropped.
                                val selectedAnnexureData =
                                    selectedAnnexureDataList.find { it.id == annexure.id }

                                // Restore the values previously chosen for this annexure
                                if (selectedAnnexureData != null) {
                                    newAnnexureData.title = selectedAnnexureData.title
                                    newAnnexureData.isSelected = selectedAnnexureData.isSelected

                                    newAnnexureData.options?.forEach { output ->
                                        val outputData =
                                            selectedAnnexureData.options?.find { it.id == output.id }

                                        if (outputData != null) {
                                            output.title = outputData.title
                                            output.qty = outputData.qty
                                            output.price = outputData.price
                                            output.amount = outputData.amount
                                        }
                                    }
                                }

                                newAnnexureData
                            }

                            // The cache is replaced on each success, and the adapter gets the full
                            // list even if search text is present.
                            annexureList = mappedAnnexures.toMutableList()

                            if (annexureList.isNotEmpty()) {
                                binding.labelEmptyCustomer.invisible()
                                binding.rvAnnexure.show()
                                annexureListAdapter.updateList(mappedAnnexures)

                            } else {
                                binding.rvAnnexure.invisible()
                                binding.labelEmptyCustomer.show()
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    private fun showUpdateAnnexureOptionsSheet(position: Int, annexureData: AnnexureData) {

        // A second sheet is not opened while one is still visible.
        if (updateAnnexureOptionsSheet != null && updateAnnexureOptionsSheet!!.isVisible) return

        updateAnnexureOptionsSheet = BaseBottomSheet(
            R.layout.dialog_sheet_update_annexure_option,
            R.style.BottomSheetStyle,
            isCancelable = true,
            viewBound = { _, _binding, _, _ ->
                val binding = _binding as DialogSheetUpdateAnnexureOptionBinding

                binding.recyclerview.layoutManager = LinearLayoutManager(this)
                val adapter = UpdateAnnexureOptionsAdapter(
                    annexureData.options?.toMutableList() ?: arrayListOf()
                )
                binding.recyclerview.adapter = adapter

                binding.imgClose.setOnClickListener {
                    updateAnnexureOptionsSheet?.dismiss()
                }

                binding.btnDone.setOnClickListener {

                    annexureData.options = adapter.getAnnexureOptionList()
                    // Selected when at least one option has a qty and price that are not both zero
                    annexureData.isSelected = annexureData.options?.any {
                        it.qty != null && it.price != null && !(it.qty == 0.0 && it.price == 0.0)
                    } ?: false

                    // position comes from the adapter's click callback, so the edited item
                    // replaces the row that was tapped.
                    annexureListAdapter.updateItem(position, annexureData)

                    updateAnnexureOptionsSheet?.dismiss()
                }
            },
            isExpanded = true
        )

        updateAnnexureOptionsSheet!!.show(supportFragmentManager, "")
    }

    /**
     * The match is a case-insensitive substring test on the title, so "pipe" matches "PVC Pipe".
     * An empty query matches every item whose title is not null, and null titles never match.
     */
    private fun filter(text: String) {
        val filteredList: MutableList<AnnexureData> = ArrayList()
        for (item in annexureList) {
            if (item.title?.lowercase()?.contains(text.lowercase()) == true) {
                filteredList.add(item)
            }
        }

        annexureListAdapter.filterList(filteredList)
        // Only the empty label changes here. The list view's visibility is left as it is.
        if (filteredList.isEmpty())
            binding.labelEmptyCustomer.show()
        else
            binding.labelEmptyCustomer.hide()
    }
}
