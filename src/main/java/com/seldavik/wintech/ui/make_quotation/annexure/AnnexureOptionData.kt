package com.seldavik.wintech.ui.make_quotation.annexure

import com.google.gson.annotations.Expose
import java.io.Serializable

// One option of an annexure, as the annexure's optionData JSON holds it.
data class AnnexureOptionData(
    @Expose
    val id: Long,
    @Expose
    var title: String?,
    @Expose
    var qty: Double?,
    @Expose
    var price: Double?,
    @Expose
    var amount: Double?
) : Serializable
