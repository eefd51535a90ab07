/*
 * Handles what fragments ask of their activity through UICommunicationListener. It hides the
 * keyboard, shows the not-authorized dialog, and turns each Response into that dialog or a
 * snackbar. displayProgressBar is left to subclasses.
 */
package com.seldavik.wintech.ui.base

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.google.android.material.snackbar.Snackbar
import com.seldavik.wintech.R
import com.seldavik.wintech.ui.UICommunicationListener
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateMessageCallback
import com.seldavik.wintech.util.UIComponentType
import dagger.android.support.DaggerAppCompatActivity

/**
 * Injects the activity (in super.onCreate, before the subclass's body) and sets the binding from
 * createBinding() as the content view.
 */
abstract class BaseActivity<B : ViewDataBinding> : DaggerAppCompatActivity(), UICommunicationListener {

    lateinit var binding: B

    abstract fun createBinding(): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so nothing may read it before this line; subclass code after
        // super.onCreate can.
        binding = createBinding()
        setContentView(binding.root)
    }

    override fun hideSoftKeyboard() {
        // Falls back to the window's decor view when nothing has focus, so there is still a window
        // token to pass.
        val view = currentFocus ?: window.decorView
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun notAuthorizedDialog() {
        // Not cancelable, so the only way out is OK, which finishes this activity.
        AlertDialog.Builder(this)
            .setTitle(R.string.not_authorized_title)
            .setMessage(R.string.not_authorized_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .show()
    }

    override fun onResponseReceived(response: Response, stateMessageCallback: StateMessageCallback) {
        // Unauthorized takes precedence over any message: the dialog is shown and the message text
        // is not.
        if (response.uiComponentType is UIComponentType.Unauthorized) {
            notAuthorizedDialog()
        } else if (!response.message.isNullOrEmpty()) {
            Snackbar.make(binding.root, response.message!!, Snackbar.LENGTH_LONG).show()
        }
        // Runs in every branch, also for an empty message, so the message leaves the stack even
        // when nothing was shown.
        stateMessageCallback.removeMessageFromStack()
    }
}
