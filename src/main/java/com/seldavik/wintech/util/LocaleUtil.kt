package com.seldavik.wintech.util

object LocaleUtil {

    /**
     * The app has no translation table of its own: text from the string resources is already in
     * the device's language, so it comes back unchanged.
     */
    fun translate(text: String): String = text
}
