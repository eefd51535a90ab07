/*
 * Keyboard and touch helpers for views and text views.
 */
package com.seldavik.wintech.util.extension

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Runs action when a touch is released over the end compound drawable. */
@SuppressLint("ClickableViewAccessibility")
fun TextView.onDrawableEndClick(action: () -> Unit) {
    setOnTouchListener { _, event ->
        val end = compoundDrawables[2]
        // The touch counts only if it ends within the drawable's width from the right padding. For
        // example, width 500, padding 16 and drawable 48 need x ≥ 436.
        if (end != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingRight - end.bounds.width()
        ) {
            action()
            // Returning true consumes the touch. Returning false lets the view handle it, so
            // typing and focus still work elsewhere in the field.
            true
        } else {
            false
        }
    }
}
