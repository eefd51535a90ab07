package com.seldavik.wintech.util

import android.text.InputFilter
import android.text.Spanned

/** Rejects an edit whose resulting text is not a number between min and max; emptying the field is allowed. */
class InputFilterMinMax(private val min: Float, private val max: Float) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        val value = result.toFloatOrNull() ?: return ""
        return if (value in min..max) null else ""
    }
}
