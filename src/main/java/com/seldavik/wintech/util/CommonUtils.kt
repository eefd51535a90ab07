package com.seldavik.wintech.util

import android.widget.EditText

object CommonUtils {

    /** Locks a field: it shows its text but takes no focus or typing. */
    fun disableEditText(et: EditText) {
        et.isFocusable = false
        et.isEnabled = false
    }

    /** Unlocks a field with the given input type. */
    fun enableEditText(et: EditText, inputType: Int) {
        et.isEnabled = true
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        et.inputType = inputType
    }
}
