/*
 * Gson shape of an authentication answer: the session token and the signed-in AuthUser arrive
 * together under data.
 */
package com.seldavik.wintech.api.main.network_response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.wintech.models.AuthUser

// login, verifyOtp and getUserProfile.
data class AuthResponse(
    @field:SerializedName("success") @field:Expose
    val success: Boolean,
    @field:SerializedName("message") @field:Expose
    val message: String?,
    @field:SerializedName("data") @field:Expose
    val data: Data?
) {
    /**
     * token and user are nullable on their own, so a caller that needs both checks each one.
     */
    data class Data(
        @field:SerializedName("token") @field:Expose
        val token: String?,
        @field:SerializedName("user") @field:Expose
        val user: AuthUser?
    )
}
