/*
 * Reads the customer and edit flag from arguments, fills seven text fields, and on save builds an
 * edited copy and observes the LiveData from CustomerViewModel.saveCustomer. The view model is
 * scoped to the activity, so the list screen shares its page state and sees the reset made after a
 * save.
 */
package com.seldavik.wintech.ui.customer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.seldavik.wintech.databinding.FragmentAddCustomerBinding
import com.seldavik.wintech.di.Injectable
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.util.Status
import com.seldavik.wintech.util.extension.snack
import com.seldavik.wintech.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/**
 * The customer form: empty to add, filled with the "customer" argument to edit ("isEdit"). A save
 * goes to the server, then the database, and the list starts again from page 1.
 */
class AddCustomerFragment : Fragment(), Injectable {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    private lateinit var binding: FragmentAddCustomerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddCustomerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the activity as owner, so this form and the list share one CustomerViewModel.
        val viewModel = ViewModelProvider(requireActivity(), providerFactory).get(CustomerViewModel::class.java)
        @Suppress("DEPRECATION")
        val customer = arguments?.getSerializable("customer") as? Customer ?: Customer(0)
        // A missing flag counts as adding a new customer.
        val isEdit = arguments?.getBoolean("isEdit") == true
        val fields = binding.run {
            listOf(etCustomerName, etCustomerEmail, etCustomerPhone, etCustomerAddress, etCustomerCountry, etCustomerStateCode, etCustomerTaxNumber)
        }
        // Only on first creation; after a rotation the EditTexts restore what the user typed.
        if (savedInstanceState == null) {
            // Values are written by index into fields, so both lists must keep the same seven-item
            // order.
            customer.run { listOf(name, email, phone, address, country, stateCode, taxNumber) }
                .forEachIndexed { i, value -> fields[i].setText(value) }
        }
        binding.btnCustomerSave.setOnClickListener {
            val v = fields.map { it.text.toString().trim() }
            // copy keeps the id and all other fields of the original customer. v[i] follows the
            // order of fields, for example v[2] is the phone.
            val edited = customer.copy(name = v[0], email = v[1], phone = v[2], address = v[3], country = v[4], stateCode = v[5], taxNumber = v[6])
            // Each tap subscribes to a new LiveData tied to the view's lifecycle. asLiveData
            // starts the save flow once that LiveData is observed.
            viewModel.saveCustomer(edited, isEdit).observe(viewLifecycleOwner) { resource ->
                binding.btnCustomerSave.isEnabled = resource.status == Status.ERROR
                when (resource.status) {
                    Status.ERROR -> resource.message?.let { binding.root.snack(it) }
                    // The customer from the answer may be null and is passed on as is.
                    Status.SUCCESS -> onSaved(viewModel, resource.data)
                    else -> {}
                }
            }
        }
    }

    private fun onSaved(viewModel: CustomerViewModel, customer: Customer?) {
        // Resets paging first, so whichever screen shows next reloads from page 1.
        viewModel.resetCustomerList()
        val activity = requireActivity()
        // When hosted by ManageCustomerActivity, the saved customer goes back as a result with
        // REQUEST_CODE 101 and the activity closes. Otherwise the form just navigates up.
        if (activity is ManageCustomerActivity) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("customer", customer).putExtra("REQUEST_CODE", 101))
            activity.finish()
        } else {
            findNavController().navigateUp()
        }
    }
}
