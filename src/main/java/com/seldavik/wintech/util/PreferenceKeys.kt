/*
 * Collects the preference key strings as compile-time constants inside a companion object, so
 * callers read them as PreferenceKeys.NAME without creating an instance. Every value starts with
 * com.seldavik.wintech. Most of the keys name sync timestamps, one for each kind of record, and
 * the others name device registration flags, a token, the business ID and the previously
 * authenticated user.
 */
package com.seldavik.wintech.util

class PreferenceKeys {

    /**
     * Const values are inlined at each use site when the code is compiled. Changing a string here
     * therefore means that entries saved under the old string are no longer read back.
     */
    companion object {

        const val APP_PREFERENCES = "com.seldavik.wintech.APP_PREFERENCES"
        const val PREVIOUS_AUTH_USER = "com.seldavik.wintech.PREVIOUS_AUTH_USER"
        const val BUSINESS_ID = "com.seldavik.wintech.BUSINESS_ID"
        const val PREVIOUS_PARENT_ID_OF_AUTH_USER = "com.seldavik.wintech.PREVIOUS_PARENT_ID_OF_AUTH_USER"
        const val IS_REQUIRE_REGISTER_DEVICE = "com.seldavik.wintech.IS_REQUIRE_REGISTER_DEVICE"
        const val CHANGE_TIME_STAMP_TO_ZERO = "com.seldavik.wintech.CHANGE_TIME_STAMP_TO_ZERO"
        const val IS_DEVICE_ALREADY_REGISTERED = "com.seldavik.wintech.IS_DEVICE_ALREADY_REGISTERED"
        const val FCM_TOKEN = "com.seldavik.wintech.FCM_TOKEN"
        const val RESET_PREF_APP_VERSION = "com.seldavik.wintechRESET_PREF_APP_VERSION"
        const val PREF_INVOICE_SYNC_TIMESTAMP = "com.seldavik.wintechPREF_INVOICE_SYNC_TIMESTAMP"
        const val USER_SYNC_TIME_STAMP = "com.seldavik.wintech.USER_SYNC_TIME_STAMP"
        const val CUSTOMER_SYNC_TIME_STAMP = "com.seldavik.wintech.CUSTOMER_SYNC_TIME_STAMP"
        const val NOTIFICATION_SYNC_TIME_STAMP = "com.seldavik.wintech.NOTIFICATION_SYNC_TIME_STAMP"
        const val INQUIRY_SYNC_TIME_STAMP = "com.seldavik.wintech.INQUIRY_SYNC_TIME_STAMP"
        const val QUOTATION_SYNC_TIME_STAMP = "com.seldavik.wintech.QUOTATION_SYNC_TIME_STAMP"
        const val SYNC_DATA_TIME_STAMP = "com.seldavik.wintech.SYNC_DATA_TIME_STAMP"
    }
}
