/*
 * Holds what the product screens have loaded: products, categories and product images, each null
 * until set.
 */
package com.seldavik.wintech.ui.product.state

import com.seldavik.wintech.api.main.network_response.ProductImages
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.Product

data class ProductViewState(
    val productList: List<Product>? = null,
    val categoryList: List<Category>? = null,
    val productImages: ProductImages? = null
)
