/*
 * Holds the home screen's results, each null until its request has produced one; as a data class,
 * copy can change one field and keep the rest.
 */
package com.seldavik.wintech.ui.home.state

import com.seldavik.wintech.api.main.network_response.GenericResponse
import com.seldavik.wintech.api.main.network_response.SyncData
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.models.SalesMan

data class HomeViewState(
    val registerDevice: GenericResponse? = null,
    val authUser: AuthUser? = null,
    val syncData: SyncData? = null,
    val salesManList: List<SalesMan>? = null,
    val customerList: List<Customer>? = null,
    val logout: GenericResponse? = null,
    val isLocalDbCleared: Boolean? = null
)
