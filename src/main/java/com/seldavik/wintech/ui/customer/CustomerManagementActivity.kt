/*
 * Creates the nav host for nav_customer on first start and passes the launch intent's extras as
 * the start destination's arguments. It also shows or hides the progress bar for its fragments.
 */
package com.seldavik.wintech.ui.customer

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.ActivityCustomerManagementBinding
import com.seldavik.wintech.ui.base.BaseActivity
import com.seldavik.wintech.ui.customer.list.CustomerListFragmentNew
import com.seldavik.wintech.util.hide
import com.seldavik.wintech.util.show

/**
 * Hosts the customer list and the add/edit form. Its extras (is_from_make_quotation and
 * com.seldavik.quotationpro.EXTRA_TYPE) become the list's arguments.
 */
class CustomerManagementActivity : BaseActivity<ActivityCustomerManagementBinding>() {

    enum class Type {
        DEFAULT,
        FOR_ADD_CUSTOMER_IN_PROFORMA_INVOICE
    }

    companion object {
        /**
         * A companion var, so one value is shared by all instances for the life of the process.
         */
        var IS_FROM_ADMIN_MANGE: Boolean = false
    }

    override fun createBinding() = ActivityCustomerManagementBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so each creation of this screen, recreation included, makes
        // the list reload from the start.
        CustomerListFragmentNew.shouldResetCustomerList = true
        super.onCreate(savedInstanceState)
        // After a rotation the fragment manager restores the nav host and its back stack, so it is
        // added only once.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.nav_customer, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }

    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) binding.progressBar.show() else binding.progressBar.hide()
    }
}
