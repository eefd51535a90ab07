package com.seldavik.wintech.util

/**
 * The address of the app's server. The system property "wintech.server.url" points the app at
 * another server (the stub server sets it); the default is this machine.
 */
object ServerConfig {
    val baseUrl: String get() = System.getProperty("wintech.server.url") ?: "http://localhost:8080/"
}
