/*
 * String helpers for edit fields and display text.
 */
package com.seldavik.wintech.util

import android.text.Editable
import java.util.Locale

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

/**
 * Only a lowercase first char changes: "pump" gives "Pump", while "1 pump" stays as it is.
 */
fun String.titlecaseFirstCharIfItIsLowercase(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
