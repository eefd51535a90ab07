/*
 * Declares the admin product operations: a product-with-category query, creating, updating and
 * removing products, loading categories, and listing, adding and removing product images. Every
 * method takes a StateEvent and returns a nullable Flow of DataState wrapping
 * ProductManageViewState, so all results reach the caller through one flow type. Every call except
 * the query and the category load also takes an AuthToken. Create and update receive each field as
 * a prebuilt RequestBody, and their image is an optional MultipartBody.Part.
 */
package com.seldavik.wintech.repository.product_manage

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.StateEvent

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface ProductManageRepository {

    /**
     * The caller builds the SQL and passes it as a SimpleSQLiteQuery, so filtering and ordering
     * are decided outside this repository.
     */
    fun getProductWithCategory(stateEvent: StateEvent, simpleSQLiteQuery: SimpleSQLiteQuery): Flow<DataState<ProductManageViewState?>>?

    fun createProduct(stateEvent: StateEvent, authToken: AuthToken, productName: RequestBody, productCode: RequestBody, productHSNCode: RequestBody, productDescription: RequestBody, productPrice: RequestBody, productTax: RequestBody, categoryId: RequestBody,productImage: MultipartBody.Part?):  Flow<DataState<ProductManageViewState?>>?

    fun updateProduct(stateEvent: StateEvent, authToken: AuthToken, productId: RequestBody, productName: RequestBody, productCode: RequestBody, productHSNCode: RequestBody, productDescription: RequestBody, productPrice: RequestBody, productTax: RequestBody, categoryId: RequestBody, productImage: MultipartBody.Part?): Flow<DataState<ProductManageViewState?>>?

    fun removeProduct(stateEvent: StateEvent, authToken: AuthToken, productId: Long): Flow<DataState<ProductManageViewState?>>?

    fun getCategoryData(stateEvent: StateEvent): Flow<DataState<ProductManageViewState?>>?

    fun getProductImages(stateEvent: StateEvent, authToken: AuthToken, productId: Long):  Flow<DataState<ProductManageViewState?>>?

    fun addProductImage(stateEvent: StateEvent, authToken: AuthToken, productId: RequestBody, productImage: MultipartBody.Part):  Flow<DataState<ProductManageViewState?>>?

    fun removeProductImage(stateEvent: StateEvent, authToken: AuthToken, imageId: Int):  Flow<DataState<ProductManageViewState?>>?
}
