/*
 * Builds the NavDirections that take the customer list to the add/edit form. Its argument keys
 * match the ones AddCustomerFragment reads.
 */
package com.seldavik.wintech.ui.customer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.seldavik.wintech.R
import com.seldavik.wintech.models.Customer

/** The list's actions, as Safe Args writes them for res/navigation/nav_customer.xml. */
class CustomerListFragmentDirections private constructor() {

    private data class ActionCustomerListFragmentToAddCustomerFragment(
        val customer: Customer? = null,
        val isEdit: Boolean = false
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_customerListFragment_to_addCustomerFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // A null customer is still stored under the key, so the form falls back to its default
            // customer.
            putSerializable("customer", customer)
            putBoolean("isEdit", isEdit)
        }
    }

    companion object {
        fun actionCustomerListFragmentToAddCustomerFragment(
            customer: Customer? = null,
            isEdit: Boolean = false
        ): NavDirections = ActionCustomerListFragmentToAddCustomerFragment(customer, isEdit)
    }
}
