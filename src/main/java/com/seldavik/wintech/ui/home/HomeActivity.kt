/*
 * Shows the home screen: buttons to customers and quotations, the signed-in user and the sync
 * state, all driven by HomeViewModel's LiveData. On first creation it loads the cached user and
 * starts a sync. The logout menu item passes the device's Android ID to the view model, whose
 * loggedOut flag then sends the user to AuthActivity.
 */
package com.seldavik.wintech.ui.home

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.ActivityHomeBinding
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.ui.auth.AuthActivity
import com.seldavik.wintech.ui.customer.CustomerManagementActivity
import com.seldavik.wintech.ui.make_quotation.MakeQuotationActivity
import com.seldavik.wintech.util.Status
import com.seldavik.wintech.viewmodel.ViewModelProviderFactory
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class HomeActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: HomeViewModel

    private lateinit var binding: ActivityHomeBinding

    /** What registerDevice sends; logout sends the same uuid. */
    data class RegisterDeviceInfo(
        val uuid: String,
        val fcmToken: String?,
        val deviceName: String?,
        val osVersion: String?
    )

    companion object {
        /**
         * Process-wide copy of the signed-in user, written by HomeViewModel on a successful load
         * and cleared on logout.
         */
        var authenticatedUser: AuthUser? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        setSupportActionBar(binding.toolbar)
        viewModel = ViewModelProvider(this, providerFactory).get(HomeViewModel::class.java)
        binding.btnHomeCustomers.setOnClickListener {
            startActivity(Intent(this, CustomerManagementActivity::class.java))
        }
        binding.btnHomeMakeQuotation.setOnClickListener {
            MakeQuotationActivity.showScreen(this)
        }
        viewModel.authUser.observe(this) { resource ->
            when (resource.status) {
                // Only success and error change the label; loading leaves it as it is.
                Status.SUCCESS -> binding.tvHomeUser.text = getString(R.string.signed_in_as, resource.data?.email)
                Status.ERROR -> binding.tvHomeUser.text = resource.message
                else -> {}
            }
        }
        // Any status other than loading or success shows the resource's message.
        viewModel.syncResult.observe(this) { resource ->
            binding.tvHomeSync.text = when (resource.status) {
                Status.LOADING -> getString(R.string.syncing)
                Status.SUCCESS -> getString(R.string.sync_done)
                else -> resource.message
            }
        }
        viewModel.loggedOut.observe(this) { loggedOut ->
            if (loggedOut) {
                startActivity(Intent(this, AuthActivity::class.java))
                // Finishing removes the home screen, so back does not return to it after logout.
                finish()
            }
        }
        // The view model outlives recreation and its LiveData replays the last values, so loading
        // and syncing run only once.
        if (savedInstanceState == null) {
            viewModel.loadUser()
            viewModel.syncData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logout) {
            // A null Android ID is sent as an empty string.
            viewModel.logout(
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
