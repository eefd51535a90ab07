/*
 * Shows LoginFragment, asks AuthViewModel to restore a previous login, and opens HomeActivity as
 * soon as any DataState carries an auth token. The fragments reach the same view model through
 * this activity's viewModel property, so login, restore and password reset all report into one
 * dataState.
 */
package com.seldavik.wintech.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.ActivityAuthBinding
import com.seldavik.wintech.ui.auth.state.AuthStateEvent.CheckPreviousAuthEvent
import com.seldavik.wintech.ui.home.HomeActivity
import com.seldavik.wintech.viewmodel.ViewModelProviderFactory
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/** The launcher: the login form, or straight to home when a previous user is restored. */
class AuthActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityAuthBinding>(this, R.layout.activity_auth)
        viewModel = ViewModelProvider(this, providerFactory).get(AuthViewModel::class.java)
        viewModel.dataState.observe(this) { dataState ->
            if (dataState?.data?.authToken != null) {
                startActivity(Intent(this, HomeActivity::class.java))
                // Finishes this activity, so Back from home does not return to the auth screens.
                finish()
            }
        }
        // Only on a fresh start. After a rotation the fragment manager restores the fragment and
        // the view model keeps its state, so neither is repeated.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.auth_fragment_container, LoginFragment())
                .commit()
            viewModel.setStateEvent(CheckPreviousAuthEvent())
        }
    }
}
