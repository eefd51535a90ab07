package com.seldavik.wintech.util

import android.view.View
import android.widget.TextView

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Runs block when the keyboard's action key with this id is pressed. */
fun TextView.onAction(actionId: Int, block: () -> Unit) {
    setOnEditorActionListener { _, id, _ ->
        (id == actionId).also { if (it) block() }
    }
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
