package com.seldavik.wintech.util

import java.text.NumberFormat
import java.util.Locale

/** The app's currency locale and money formatting. */
object CurrencyUtils {

    /** Quotations start in Indian rupees (en-IN); the make-quotation screen can switch them. */
    fun getAppLocale(): Locale = Locale("en", "IN")

    /** Formats an amount as money of the locale's currency, with its fraction digits; null counts as 0. */
    fun numberToCurrencyStringWithFraction(value: Double?, locale: Locale? = null): String =
        NumberFormat.getCurrencyInstance(locale ?: getAppLocale()).format(value ?: 0.0)
}
