package com.seldavik.wintech.models

import androidx.room.Embedded

// A row of "SELECT * FROM product INNER JOIN category ON category.category_id = product.product_categoryId".
data class ProductWithCategory(
    @Embedded val product: Product,
    @Embedded val category: Category
)
