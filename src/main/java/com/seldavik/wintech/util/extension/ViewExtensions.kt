/*
 * Shortcuts for showing a Snackbar and an alert dialog.
 */
package com.seldavik.wintech.util.extension

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar

fun View.snack(message: String, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, length).show()
}

/**
 * The dialog is built on the context argument, not on the receiver, and it is already shown when
 * returned, so callers can dismiss it later.
 */
fun Activity.showCustomAlert(
    context: Activity,
    title: String,
    message: String,
    cancelable: Boolean,
    positiveText: String,
    onPositive: (DialogInterface, Int) -> Unit
): AlertDialog = AlertDialog.Builder(context)
    .setTitle(title)
    .setMessage(message)
    .setCancelable(cancelable)
    .setPositiveButton(positiveText, onPositive)
    .show()
