/*
 * Sends the typed email and password as a LoginAttemptEvent and shows any message from the shared
 * dataState. Moving to home on success is left to AuthActivity.
 */
package com.seldavik.wintech.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.seldavik.wintech.R
import com.seldavik.wintech.databinding.FragmentLoginBinding
import com.seldavik.wintech.ui.auth.state.AuthStateEvent.LoginAttemptEvent

class LoginFragment : Fragment() {

    private lateinit var binding: FragmentLoginBinding

    private val viewModel: AuthViewModel
        get() = (requireActivity() as AuthActivity).viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLogin.setOnClickListener {
            // Clears the old message so only the outcome of this attempt is shown.
            binding.tvLoginMessage.text = null
            viewModel.setStateEvent(
                LoginAttemptEvent(
                    binding.etLoginEmail.text.toString().trim(),
                    binding.etLoginPassword.text.toString()
                )
            )
        }
        binding.btnLoginForgotPassword.setOnClickListener {
            // Clears the shared result first, so ForgotPasswordFragment does not get this screen's
            // last answer when it starts observing.
            viewModel.dataState.value = null
            parentFragmentManager.beginTransaction()
                .replace(R.id.auth_fragment_container, ForgotPasswordFragment())
                .addToBackStack(null)
                .commit()
        }
        // Only non-null messages are written, so a state without a message leaves the text as it
        // is.
        viewModel.dataState.observe(viewLifecycleOwner) { dataState ->
            dataState?.stateMessage?.response?.message?.let { binding.tvLoginMessage.text = it }
        }
    }
}
