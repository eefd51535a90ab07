/*
 * Shows a paged, searchable list of customers and lets the user pick, edit or add one.
 * onViewCreated reads the arguments and gets the activity-scoped CustomerViewModel. It then builds
 * the RecyclerView, which joins a ListAdapter and a FooterAdapter in a ConcatAdapter, and attaches
 * observers to the view model's auth-user and customer-list LiveData. If no authenticated user is
 * cached it loads that user first, and the list fetch follows from the auth-user observer.
 * Scrolling raises the view model's page number and fetches again. handleListResult either
 * replaces the rows (page 1) or appends them, and it keeps isLoading, isQueryExhausted and the
 * footer consistent.
 */
package com.seldavik.wintech.ui.customer.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.FragmentCustomerListBinding
import com.seldavik.wintech.di.Injectable
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.session.SessionManager
import com.seldavik.wintech.ui.UICommunicationListener
import com.seldavik.wintech.ui.customer.CustomerListFragmentDirections
import com.seldavik.wintech.ui.customer.CustomerManagementActivity
import com.seldavik.wintech.ui.customer.CustomerViewModel
import com.seldavik.wintech.ui.customer.ManageCustomerActivity
import com.seldavik.wintech.ui.home.HomeActivity
import com.seldavik.wintech.ui.quotation.list.FooterAdapter
import com.seldavik.wintech.util.EditTextBackEvent
import com.seldavik.wintech.util.EditTextImeBackListener
import com.seldavik.wintech.util.GSTUtils
import com.seldavik.wintech.util.LocaleUtil
import com.seldavik.wintech.util.PaginationScrollListener
import com.seldavik.wintech.util.Status
import com.seldavik.wintech.util.hide
import com.seldavik.wintech.util.onAction
import com.seldavik.wintech.util.show
import com.seldavik.wintech.util.extension.showCustomAlert
import com.seldavik.wintech.util.extension.snack
import com.seldavik.wintech.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/**
 * Acts as the search box's EditTextImeBackListener so the back key can clear the query text; the
 * injected fields are filled before onAttach returns control to the lifecycle methods that use
 * them.
 */
class CustomerListFragmentNew : Fragment(), Injectable, EditTextImeBackListener {

    /**
     * Launches ManageCustomerActivity from the state-code alert; its callback reloads the list
     * when a customer comes back.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    val TAG: String = "AppDebug"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var requestManager: RequestManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Whether this adapter is initialized tells onViewCreated a first view apart from a view
     * recreated on the same fragment instance.
     */
    lateinit var customerListAdapter: ListAdapter
    lateinit var uiCommunicationListener: UICommunicationListener
    /**
     * Scoped to the host activity, so page number, search word and the last delivered LiveData
     * values outlive this fragment's view.
     */
    lateinit var viewModel: CustomerViewModel
    /**
     * Kept across view recreation and cleared only in onDestroy, so a returning view reuses the
     * layout inflated the first time.
     */
    var binding: FragmentCustomerListBinding? = null
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var footerAdapter: FooterAdapter
    /**
     * True when the list is opened to pick a customer for a quotation; a click then returns the
     * customer instead of opening the edit screen.
     */
    private var isFromMakeQuotation = false
    private lateinit var type: CustomerManagementActivity.Type

    companion object {
        /**
         * Static across instances; onViewCreated reads it and clears it, so each set forces one
         * full rebuild and reload from page 1.
         */
        var shouldResetCustomerList: Boolean = false
    }

    private fun setupChannel() {
        viewModel.setupChannel()
    }

    // Retrieve the callback to UIController
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is only logged, so the host activity must implement
            // UICommunicationListener for the later progress, keyboard and dialog calls to work.
            uiCommunicationListener = context as UICommunicationListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once; when the same fragment instance creates a view again, the same root
        // view is returned with its list still in it.
        if (binding == null) {
            binding = FragmentCustomerListBinding.inflate(inflater, container, false)
        }

        // Restores the session after the state is recreated by logging in with the AuthToken saved
        // in onSaveInstanceState. API 33 and later use the typed getSerializable, and older
        // versions use a cast that yields null on a mismatch.
        savedInstanceState?.let { inState ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                inState.getSerializable("com.seldavik.wintech.models.AuthToken", AuthToken::class.java)?.let { authToken ->
                    sessionManager.login(authToken)
                }
            } else {
                @Suppress("DEPRECATION")
                (inState.getSerializable("com.seldavik.wintech.models.AuthToken") as? AuthToken)?.let { authToken ->
                    sessionManager.login(authToken)
                }
            }

        }

        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // sessionManager is an injected lateinit, so the check keeps a save before injection from
        // throwing.
        if (this::sessionManager.isInitialized) {
            outState.putSerializable("com.seldavik.wintech.models.AuthToken", sessionManager.cachedToken.value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            isFromMakeQuotation = it.getBoolean("is_from_make_quotation")
            // A missing or wrongly typed extra falls back to Type.DEFAULT.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "com.seldavik.quotationpro.EXTRA_TYPE",
                    CustomerManagementActivity.Type::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("com.seldavik.quotationpro.EXTRA_TYPE") as? CustomerManagementActivity.Type
            } ?: CustomerManagementActivity.Type.DEFAULT
        }

        // bindUI has to come first, because every later step reads viewModel.
        bindUI()
        bindViewEvent()
        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // onViewCreated meets that. It is registered once, not again for each new view.
        if (!this::resultLauncher.isInitialized) registerLauncher()
        // This companion flag is cleared before use, so each set causes exactly one rebuild of the
        // adapter and one reload from page 1, as does a new instance of this fragment. Otherwise
        // only the observers are attached again, to the new viewLifecycleOwner, and the existing
        // list is kept.
        if (shouldResetCustomerList || !this::customerListAdapter.isInitialized) {

            shouldResetCustomerList = false
            // The page is reset before the adapter is built and before any fetch, so the first
            // request is for page 1.
            viewModel.resetPage()
            setupRecycleView()
            subscribeObserver()
            // Without a cached user the list fetch is deferred: the authUserResult observer calls
            // fetchCustomerList once the user arrives.
            if (HomeActivity.authenticatedUser == null) {
                viewModel.fetchAuthUserInfo()
            } else {
                fetchCustomerList()
            }
        } else {
            subscribeObserver()
        }


    }

    private fun bindUI() {
        activity?.let {
            // Throwing here stops the setup when the fragment has no activity, since no view model
            // can be obtained without one.
            viewModel = ViewModelProvider(it, providerFactory).get(CustomerViewModel::class.java)
            setupChannel()
        } ?: throw Exception("Invalid Activity")

    }


    private fun bindViewEvent() {

        binding?.fbCustomerAddingCustomer?.apply {
            setOnClickListener {
                // Opens the add screen with no customer argument, unlike the edit actions below.
                findNavController().navigate(R.id.action_customerListFragment_to_addCustomerFragment)
            }
        }

        binding?.etCustomerSearch?.apply {
            imeBackListener = this@CustomerListFragmentNew
            onAction(EditorInfo.IME_ACTION_SEARCH) {
                // A new search clears the paging and fetches again, so the results replace the
                // list starting from page 1.
                viewModel.searchWord = binding?.etCustomerSearch?.text.toString().trim()
                uiCommunicationListener.hideSoftKeyboard()
                viewModel.resetPage()
                fetchCustomerList()
            }
        }
    }

    /**
     * Only clears the text; viewModel.searchWord keeps the last searched word until the next
     * search action.
     */
    override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
        binding?.etCustomerSearch?.setText("")
    }


    private fun setupRecycleView() {

        binding?.rvCustomer?.apply {
            // The adapter starts empty and may get a null user here; the auth-user observer
            // supplies the user later through setAuthUser.
            layoutManager = LinearLayoutManager(requireContext())

            val authUser = HomeActivity.authenticatedUser

            customerListAdapter = ListAdapter(requireActivity(), authUser,
                ArrayList(), requestManager, object : ListAdapter.CustomerListener {


                    override fun onCustomerListClick(customer: Customer) {

                        if (isFromMakeQuotation) {
                            // A customer that needs a state code cannot be picked for a proforma invoice
                            if (GSTUtils.isCustomerStateCodeRequired(customer)) {
                                // Only the proforma type is blocked; in every other picking mode
                                // the customer is returned even when a state code is required.
                                if (type == CustomerManagementActivity.Type.FOR_ADD_CUSTOMER_IN_PROFORMA_INVOICE) {
                                    showCustomerStateValidationForIndia(customer)
                                    return
                                }
                            }

                            // The host activity receives the customer and REQUEST_CODE 101 with
                            // RESULT_OK, then finishes.
                            activity?.apply {
                                val result = Intent()
                                result.putExtra("customer", customer)
                                result.putExtra("REQUEST_CODE", 101)
                                setResult(Activity.RESULT_OK, result)
                                finish()
                            }

                        } else {
                            // Outside picking mode a row click does something only when the admin
                            // flag is set; otherwise it is ignored.
                            if (CustomerManagementActivity.IS_FROM_ADMIN_MANGE) {
                                val action =
                                    CustomerListFragmentDirections.actionCustomerListFragmentToAddCustomerFragment(
                                        customer,
                                        true
                                    )
                                // The view model's customer list is reset before leaving for the
                                // edit screen.
                                viewModel.resetCustomerList()
                                findNavController().navigate(action)
                            }
                        }
                    }

                    override fun onEditCustomerClick(customer: Customer) {
                        val action =
                            CustomerListFragmentDirections.actionCustomerListFragmentToAddCustomerFragment(
                                customer,
                                true
                            )
                        viewModel.resetCustomerList()
                        findNavController().navigate(action)
                    }
                })

            // Clearing first stops listeners from piling up when the list is rebuilt on this same
            // RecyclerView.
            clearOnScrollListeners()
            addOnScrollListener(object : PaginationScrollListener(layoutManager as LinearLayoutManager) {
                override fun loadMoreItems() {
                    Log.i(TAG, "addOnScrollListener : loadMoreItems")

                    // isLoading is set before the page is raised, so the listener does not ask
                    // again before handleListResult or the error path clears it.
                    viewModel.isLoading = true
                    viewModel.incrementPageNumber()
                    loadNextPage()
                }

                override fun getTotalPageCount(): Int = viewModel.totalPages
                override fun isLastPage(): Boolean = viewModel.isQueryExhausted
                // Also counts as loading while the current LiveData resource is itself in the
                // loading state.
                override fun isLoading(): Boolean =
                    viewModel.isLoading || viewModel.customerList.value?.status?.isLoading == true
            })

            // Set up FooterAdapter
            footerAdapter = FooterAdapter()
            // The footer sits after the customer rows; handleListResult adds it or removes it as
            // paging goes on.
            concatAdapter = ConcatAdapter(customerListAdapter, footerAdapter)
            adapter = concatAdapter
        }
    }

    private fun showCustomerStateValidationForIndia(customer: Customer){
        // The alert's button opens ManageCustomerActivity through resultLauncher so the customer's
        // details can be completed; the result comes back in registerLauncher.
        requireActivity().showCustomAlert(requireActivity(), LocaleUtil.translate(getString(R.string.tax_number_validation_alert_title)), LocaleUtil.translate(getString(R.string.tax_number_validation_alert_message)), true, LocaleUtil.translate(getString(R.string.tax_number_validation_alert_button)), { dialogInterface, _ ->

            ManageCustomerActivity.showScreen(resultLauncher, requireContext(), customer)
            dialogInterface.dismiss()
        })
    }


    private fun registerLauncher(){
        // The callback needs a REQUEST_CODE extra and RESULT_OK. For code 101, a Customer extra
        // alone triggers a reload from page 1, and the returned customer itself is not used.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val requestCode = result.data?.extras?.getInt("REQUEST_CODE")
                ?: run {
                    Log.e("FileResultLauncher", "No REQUEST_CODE was returned in data intent.")
                    return@registerForActivityResult
                }


            // A null data intent has already returned at the REQUEST_CODE check, so here only a
            // non-OK result code leads to the early return.
            if (result.data == null || result.resultCode != Activity.RESULT_OK) {
                Log.i("FileResultLauncher", "No Uri returned or result wasn't OK.")
                return@registerForActivityResult
            }

            if (requestCode == 101) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (result.data?.getSerializableExtra("customer", Customer::class.java))?.let { customer ->
                        viewModel.resetPage()
                        fetchCustomerList()
                    }
                } else {
                    @Suppress("DEPRECATION")
                    (result.data?.getSerializableExtra("customer") as? Customer)?.let { customer ->
                        viewModel.resetPage()
                        fetchCustomerList()
                    }
                }


            }

        }

    }

    /**
     * LiveData replays its last value to each new observer. Keeping the last handled resource in
     * the view model stops a replay after view recreation from being processed twice, which for
     * example would append page 2 a second time.
     */
    private fun subscribeObserver() = viewModel.let { vm ->

        vm.authUserResult.observe(viewLifecycleOwner) { resource ->
            if (resource === vm.handledAuthUserResult) return@observe
            vm.handledAuthUserResult = resource
            when (resource.status) {
                Status.SUCCESS -> {

                    // The progress bar shown for LOADING is not hidden here; the customer-list
                    // observer hides it when that load succeeds or fails.
                    resource.data?.let { authUser ->
                        HomeActivity.authenticatedUser = authUser
                        customerListAdapter.apply { setAuthUser(authUser) }
                        fetchCustomerList()
                    }


                }

                Status.LOADING -> {
                    uiCommunicationListener.displayProgressBar(true)
                }

                Status.ERROR -> {
                    uiCommunicationListener.displayProgressBar(false)
                    showErrorMessage(resource.message, resource.error)
                }

                else -> {}
            }
        }



        vm.customerList.observe(viewLifecycleOwner) { resource ->
            if (resource === vm.handledCustomerList) return@observe
            vm.handledCustomerList = resource

            when (resource.status) {

                Status.SUCCESS -> {
                    uiCommunicationListener.displayProgressBar(false)

                    resource.data?.let { list ->
                        handleListResult(list)
                    }
                }

                // An error may still carry data, which is rendered before the message is shown. A
                // later page that failed without data is asked for again on the next scroll.
                Status.ERROR -> {
                    uiCommunicationListener.displayProgressBar(false)
                    resource.data?.let { list ->
                        handleListResult(list)
                    }
                    // Example: page 3 fails without data, so the page goes back to 2 and isLoading
                    // is cleared. The next scroll raises it to 3 again and retries.
                    if (resource.data == null && viewModel.currentPage() > 1) {
                        viewModel.isLoading = false
                        viewModel.decrementPageNumber()
                    }
                    showErrorMessage(resource.message, resource.error)


                }

                Status.LOADING -> {
                    // Only the first page shows the full progress bar; later pages rely on the
                    // list footer.
                    if (viewModel.currentPage() == 1) {
                        uiCommunicationListener.displayProgressBar(true)
                    }

                }

                else -> {}
            }

        }

    }

    /**
     * Replaces the rows for page 1 and appends them for later pages. Example with totalPages 3:
     * page 1 replaces and adds the loading footer, page 2 appends and keeps it, and page 3 appends
     * and sets isQueryExhausted, so the footer adapter is removed.
     */
    private fun handleListResult(list: List<Customer>) {
        Log.i(TAG, "Current page " + viewModel.currentPage())
        Log.i(TAG, "list size " + list.size)
        Log.i(TAG, "getTotalPages " + viewModel.totalPages)

        if (viewModel.currentPage() > 1) {

            // The old loading row is removed before the new rows are appended, so it stays at the
            // end.
            customerListAdapter.removeLoadingFooter()
            customerListAdapter.addAll(list.toMutableList())

            if (viewModel.currentPage() != viewModel.totalPages) {
                customerListAdapter.addLoadingFooter()
            } else {
                viewModel.isQueryExhausted = true
            }

        } else {

            // Page 1 always replaces whatever was shown, which is how a search or reset discards
            // the earlier results.
            customerListAdapter.updateList(list.toMutableList())

            // Check if the current page is the last page and adjust accordingly
            if (viewModel.currentPage() < viewModel.totalPages) {
                // There are more pages, add loading footer
                binding?.tvCustomerEmptyLabel?.hide()
                customerListAdapter.addLoadingFooter()
            } else {
                // This is the last page or there is only one page
                viewModel.isQueryExhausted = true
                // The empty label shows only when there are no further pages and the first page
                // has no rows.
                if (list.isEmpty()) {
                    binding?.tvCustomerEmptyLabel?.show()
                } else {
                    binding?.tvCustomerEmptyLabel?.hide()
                }
            }

        }

        // The contains checks keep the footer adapter from being added twice or removed when it is
        // absent.
        if (viewModel.isQueryExhausted) {
            // Remove the footer if all data is loaded
            if (concatAdapter.adapters.contains(footerAdapter)) {
                concatAdapter.removeAdapter(footerAdapter)
            }
        } else {
            // Add the footer if there are more pages to load
            if (!concatAdapter.adapters.contains(footerAdapter)) {
                concatAdapter.addAdapter(footerAdapter)
            }
            // isQueryExhausted is always false on this path.
            footerAdapter.updateFooter(viewModel.isQueryExhausted)
        }

        // Cleared last, so the scroll listener may ask for the next page only after the rows are
        // in place.
        viewModel.isLoading = false


    }


    private fun fetchCustomerList() {
        // isLoading is set before the request, and the empty label is hidden so it does not show
        // during the load.
        viewModel.isLoading = true
        binding?.tvCustomerEmptyLabel?.hide()
        viewModel.fetchCustomerList()
    }

    /**
     * The scroll listener has already raised the page, so this fetch asks for the next page.
     */
    fun loadNextPage() = fetchCustomerList()

    fun showErrorMessage(message: String?, error: com.seldavik.wintech.util.Error? = null) {

        // A 401 opens the not-authorized dialog instead of a snackbar; any other error without a
        // message shows nothing.
        if (error?.statusCode == 401) {
            uiCommunicationListener.notAuthorizedDialog()
        } else {
            message?.let { binding?.root?.snack(it) }
        }
    }





    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped only here, which matches the view reuse in onCreateView.
        binding = null
    }
}
