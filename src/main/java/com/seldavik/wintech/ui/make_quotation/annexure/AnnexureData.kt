/*
 * Annexure with its title and options; isSelected has no @Expose, so Gson set to exposed fields
 * only skips it.
 */
package com.seldavik.wintech.ui.make_quotation.annexure

import com.google.gson.annotations.Expose
import java.io.Serializable

data class AnnexureData(
    @Expose
    val id: Long,
    @Expose
    var title: String?,
    @Expose
    var options: List<AnnexureOptionData>?,
    var isSelected: Boolean?
) : Serializable
