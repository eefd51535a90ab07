/*
 * Declares the read side of product data. Category, product and image lookups each take a
 * StateEvent and return a nullable Flow of DataState wrapping ProductViewState, so callers must
 * handle a null flow. The cached product list and the remote update return non-null flows of
 * Resource.
 */
package com.seldavik.wintech.repository.product

import com.seldavik.wintech.api.main.network_response.AddUpdateProduct
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.ProductWithCategory
import com.seldavik.wintech.ui.product.state.ProductViewState
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.StateEvent

import java.util.HashMap

import kotlinx.coroutines.flow.Flow

import okhttp3.RequestBody

interface ProductRepository {

    fun getCategoryData(stateEvent: StateEvent): Flow<DataState<ProductViewState?>>?

    fun getProduct(stateEvent: StateEvent, categoryId:Long): Flow<DataState<ProductViewState?>>?

    fun getProductImages(stateEvent: StateEvent, authToken: AuthToken, productId: Long):  Flow<DataState<ProductViewState?>>?

    fun getProductListCache(): Flow<Resource<List<ProductWithCategory>>>

    /**
     * The update fields arrive as one map from String keys to RequestBody values instead of
     * separate parameters, unlike the update in the product-manage contract.
     */
    fun updateProductRemote(options: HashMap<String, RequestBody>):  Flow<Resource<AddUpdateProduct>>


}
