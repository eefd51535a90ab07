/*
 * Drives the three reset steps from one submit button. It picks the next event from how far the
 * form has got, and advances the form as the shared dataState reports each step.
 */
package com.seldavik.wintech.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.seldavik.wintech.databinding.FragmentForgotPasswordBinding
import com.seldavik.wintech.ui.auth.state.AuthStateEvent.ChangePasswordEvent
import com.seldavik.wintech.ui.auth.state.AuthStateEvent.ForgotPasswordEvent
import com.seldavik.wintech.ui.auth.state.AuthStateEvent.VerifyOtpEvent

/**
 * Password reset in three steps on one form: the email gets a one-time code, the code gets a
 * reset token, and the token sets the new password; then back to the login form.
 */
class ForgotPasswordFragment : Fragment() {

    private lateinit var binding: FragmentForgotPasswordBinding

    /**
     * Set once verification succeeds; from then on every submit is a password change. It is a
     * plain field, so it is not kept if the fragment is recreated.
     */
    private var resetToken: String? = null

    private val viewModel: AuthViewModel
        get() = (requireActivity() as AuthActivity).viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnForgotSubmit.setOnClickListener {
            val email = binding.etForgotEmail.text.toString().trim()
            val token = resetToken
            viewModel.setStateEvent(
                when {
                    // Checked first, so once a reset token exists the email and code fields are
                    // ignored.
                    token != null ->
                        ChangePasswordEvent(token, binding.etForgotPassword.text.toString())
                    // A visible code field means the code was sent. For example, after the first
                    // submit reports otpSent, the next submit sends the email plus the code.
                    binding.etForgotOtp.visibility == View.VISIBLE ->
                        VerifyOtpEvent(email, binding.etForgotOtp.text.toString().trim())
                    else -> ForgotPasswordEvent(email)
                }
            )
        }
        // LoginFragment sets dataState to null before opening this form, so the first value
        // delivered here is not a stale login result.
        viewModel.dataState.observe(viewLifecycleOwner) { dataState ->
            binding.tvForgotMessage.text = dataState?.stateMessage?.response?.message
            // Stops here for a null value or a state without data, such as an error.
            val viewState = dataState?.data ?: return@observe
            if (viewState.otpSent == true) binding.etForgotOtp.visibility = View.VISIBLE
            viewState.resetToken?.let {
                resetToken = it
                binding.etForgotPassword.visibility = View.VISIBLE
            }
            // Pops back to LoginFragment, which was put on the back stack when this form opened.
            if (viewState.passwordChanged == true) parentFragmentManager.popBackStack()
        }
    }
}
