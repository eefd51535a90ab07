package com.seldavik.wintech.ui.auth.state

import com.seldavik.wintech.models.AuthToken

/**
 * resetToken comes from verifyOTP and is what changePassword takes as its authToken.
 */
data class AuthViewState(
    val authToken: AuthToken? = null,
    val resetToken: String? = null,
    val passwordChanged: Boolean? = null,
    val otpSent: Boolean? = null
)
