package com.seldavik.wintech.util

import java.util.concurrent.ConcurrentHashMap

/**
 * The app settings of the last sync, kept in memory for the whole process.
 */
object AppSettingsMemoryCache {

    private val settings = ConcurrentHashMap<String, String>()

    fun putInMemory(key: String, value: String) {
        settings[key] = value
    }

    fun getFromMemory(key: String): String? = settings[key]
}
