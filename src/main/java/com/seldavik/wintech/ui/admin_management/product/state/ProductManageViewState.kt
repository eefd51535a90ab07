package com.seldavik.wintech.ui.admin_management.product.state

import com.seldavik.wintech.api.main.network_response.AddUpdateProduct
import com.seldavik.wintech.api.main.network_response.ProductImages
import com.seldavik.wintech.api.main.network_response.RemoveProduct
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.ProductWithCategory

/**
 * Create and update have their own slots, so the UI can tell the two apart. Getting, adding and
 * removing images all answer with the product's images in productImages.
 */
data class ProductManageViewState(
    val productWithCategoryList: List<ProductWithCategory>? = null,
    val categoryList: List<Category>? = null,
    val createProduct: AddUpdateProduct? = null,
    val updateProduct: AddUpdateProduct? = null,
    val removeProduct: RemoveProduct? = null,
    val productImages: ProductImages? = null
)
