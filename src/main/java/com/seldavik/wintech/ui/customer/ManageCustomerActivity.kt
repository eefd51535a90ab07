/*
 * Hosts AddCustomerFragment in the container and gives it this activity's intent extras as its
 * arguments. showScreen starts the screen through a result launcher in edit mode with the given
 * customer, so the caller receives whatever the fragment returns.
 */
package com.seldavik.wintech.ui.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.ActivityManageCustomerBinding
import com.seldavik.wintech.models.Customer

/**
 * The customer form on its own screen. It finishes with RESULT_OK, the saved "customer" and
 * REQUEST_CODE 101 (see AddCustomerFragment).
 */
class ManageCustomerActivity : AppCompatActivity() {

    companion object {
        fun showScreen(launcher: ActivityResultLauncher<Intent>, context: Context, customer: Customer) {
            launcher.launch(
                Intent(context, ManageCustomerActivity::class.java)
                    .putExtra("customer", customer)
                    .putExtra("isEdit", true)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityManageCustomerBinding.inflate(layoutInflater).root)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, AddCustomerFragment::class.java, intent.extras)
                .commit()
        }
    }
}
