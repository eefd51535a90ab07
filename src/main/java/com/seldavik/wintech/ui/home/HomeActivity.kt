package com.seldavik.wintech.ui.home

import androidx.appcompat.app.AppCompatActivity
import com.seldavik.wintech.models.AuthUser

class HomeActivity : AppCompatActivity() {

    /** What registerDevice sends; logout sends the same uuid. */
    data class RegisterDeviceInfo(
        val uuid: String,
        val fcmToken: String?,
        val deviceName: String?,
        val osVersion: String?
    )

    companion object {
        var authenticatedUser: AuthUser? = null
    }
}
