package com.seldavik.wintech.ui.make_quotation.state

import com.seldavik.wintech.api.main.network_response.QuotationResponse
import com.seldavik.wintech.models.BoughtStandard
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.models.ProductWithCategory
import com.seldavik.wintech.models.TechSpecImage
import com.seldavik.wintech.models.TermsAndConditions
import java.io.File

/** What the make-quotation screens have loaded; a repository result fills only its own fields. */
data class MakeQuotationViewState(
    var category: List<Category>? = null,
    var productList: List<Product>? = null,
    var productWithCategoryList: List<ProductWithCategory>? = null,
    var termsList: List<TermsAndConditions>? = null,
    var boughtStandardList: List<BoughtStandard>? = null,
    var techSpecImageList: List<TechSpecImage>? = null,
    /** The server's answer to generate or update (its id and PDF address), until the screen handles it. */
    var quotationResponse: QuotationResponse? = null,
    /** The quotation's PDF saved by GetPDFInputStreamEvent, until the screen handles it. */
    var pdfFile: File? = null
)
