/*
 * Turns each product-management action into a Flow that emits a single DataState carrying a
 * ProductManageViewState. Reads go through local, which runs a DAO query with safeCacheCall and
 * wraps the outcome in CacheResponseHandler. Server actions go through remote, which runs the
 * MainApiService call with safeApiCall and wraps it in NetworkResponseHandler. Each public method
 * supplies its own lambdas: the call, how to read the success flag and message from the answer,
 * and a store step that may touch the product table and picks the view-state slot. Nothing runs
 * until the returned flow is collected.
 */
package com.seldavik.wintech.repository.product_manage

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.persistance.CategoryDao
import com.seldavik.wintech.persistance.ProductDao
import com.seldavik.wintech.repository.safeApiCall
import com.seldavik.wintech.repository.safeCacheCall
import com.seldavik.wintech.session.SessionManager
import com.seldavik.wintech.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.wintech.util.CacheResponseHandler
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.MessageType
import com.seldavik.wintech.util.NetworkResponseHandler
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.UIComponentType
import com.seldavik.wintech.util.nullAsFalse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every change goes to the server first; the local product table changes only after the server
 * reports success. Reads of products and categories come from the local database.
 */
class ProductManageRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val productDao: ProductDao,
    val categoryDao: CategoryDao,
    val sessionManager: SessionManager
) : ProductManageRepository {

    /**
     * Runs the caller's raw query as given, so its filter and order are chosen by the caller, and
     * puts the rows in productWithCategoryList.
     */
    override fun getProductWithCategory(stateEvent: StateEvent, simpleSQLiteQuery: SimpleSQLiteQuery) =
        local(stateEvent, { productDao.getProductWithCategory(simpleSQLiteQuery) }) {
            ProductManageViewState(productWithCategoryList = it)
        }

    /**
     * The image part may be null and is passed on as is. authToken.token!! throws when the session
     * token is null, and that throw happens inside the call lambda run by safeApiCall.
     */
    override fun createProduct(
        stateEvent: StateEvent, authToken: AuthToken, productName: RequestBody, productCode: RequestBody,
        productHSNCode: RequestBody, productDescription: RequestBody, productPrice: RequestBody,
        productTax: RequestBody, categoryId: RequestBody, productImage: MultipartBody.Part?
    ) = remote(stateEvent, {
        mainApiService.createProduct(
            authToken.token!!, productName, productCode, productHSNCode, productDescription,
            productPrice, productTax, categoryId, productImage
        )
    }, { it.success }, { it.message }) {
        // Inserts the product the server returned, so the local list matches without a refetch. If
        // the answer holds no product, the table stays as it is but the view state still carries
        // the answer.
        it.data?.product?.let { product -> productDao.insert(product) }
        ProductManageViewState(createProduct = it)
    }

    override fun updateProduct(
        stateEvent: StateEvent, authToken: AuthToken, productId: RequestBody, productName: RequestBody,
        productCode: RequestBody, productHSNCode: RequestBody, productDescription: RequestBody,
        productPrice: RequestBody, productTax: RequestBody, categoryId: RequestBody, productImage: MultipartBody.Part?
    ) = remote(stateEvent, {
        mainApiService.updateProduct(
            authToken.token!!, productId, productName, productCode, productHSNCode, productDescription,
            productPrice, productTax, categoryId, productImage
        )
    }, { it.success }, { it.message }) {
        // Passes the server's version of the product to productDao.update. An answer without a
        // product skips the write.
        it.data?.product?.let { product -> productDao.update(product) }
        ProductManageViewState(updateProduct = it)
    }

    override fun removeProduct(stateEvent: StateEvent, authToken: AuthToken, productId: Long) =
        remote(stateEvent, { mainApiService.removeProduct(authToken.token!!, productId) }, { it.success }, { it.message }) {
            // Deletes by the request's productId, not by anything in the answer, using the
            // list-based DAO call with a one-element list.
            productDao.removeProductByIdList(listOf(productId))
            ProductManageViewState(removeProduct = it)
        }

    /**
     * Loads categories through categoryDao.getCategory() into categoryList, with no server call.
     */
    override fun getCategoryData(stateEvent: StateEvent) =
        local(stateEvent, { categoryDao.getCategory() }) { ProductManageViewState(categoryList = it) }

    /**
     * The image list is not cached, so the answer goes straight into productImages and the
     * database is not touched.
     */
    override fun getProductImages(stateEvent: StateEvent, authToken: AuthToken, productId: Long) =
        remote(stateEvent, { mainApiService.getProductImages(authToken.token!!, productId) }, { it.success }, { it.message }) {
            ProductManageViewState(productImages = it)
        }

    /**
     * Sends the product id as a form field next to one image part. Nothing is written to the
     * database.
     */
    override fun addProductImage(
        stateEvent: StateEvent, authToken: AuthToken, productId: RequestBody, productImage: MultipartBody.Part
    ) = remote(stateEvent, { mainApiService.addProductImage(authToken.token!!, productId, productImage) }, { it.success }, { it.message }) {
        ProductManageViewState(productImages = it)
    }

    /**
     * Deletes the image on the server by its Int id. Like the other image calls, it writes nothing
     * locally.
     */
    override fun removeProductImage(stateEvent: StateEvent, authToken: AuthToken, imageId: Int) =
        remote(stateEvent, { mainApiService.removeProductImage(authToken.token!!, imageId) }, { it.success }, { it.message }) {
            ProductManageViewState(productImages = it)
        }

    /**
     * The generic D lets each read return its own type. handleSuccess, overridden here, builds the
     * data state through the caller's viewState lambda.
     */
    private fun <D> local(
        stateEvent: StateEvent,
        read: suspend () -> D?,
        viewState: (D) -> ProductManageViewState
    ): Flow<DataState<ProductManageViewState>> = flow {
        // The dispatcher goes to safeCacheCall. Unlike remote, this flow has no flowOn, so code
        // outside that call runs in the collector's context.
        val result = safeCacheCall(IO) { read() }
        // The anonymous subclass supplies only the success case; getResult() decides which
        // DataState is emitted.
        emit(object : CacheResponseHandler<ProductManageViewState, D>(result, stateEvent) {
            // Tags the state with the stateEvent that started the read and passes null as the
            // first argument.
            override suspend fun handleSuccess(resultObj: D) = DataState.data(null, viewState(resultObj), stateEvent)
        }.getResult())
    }

    /** A refused answer is an error with the server's message and leaves the database as it is. */
    private fun <D> remote(
        stateEvent: StateEvent,
        call: suspend () -> D?,
        success: (D) -> Boolean?,
        message: (D) -> String?,
        store: suspend (D) -> ProductManageViewState
    ): Flow<DataState<ProductManageViewState>> = flow {
        // Because of flowOn(IO) below, handleSuccess and the store lambda with its DAO writes also
        // run on IO.
        val result = safeApiCall(IO) { call() }
        emit(object : NetworkResponseHandler<ProductManageViewState, D>(result, stateEvent) {
            override suspend fun handleSuccess(resultObj: D): DataState<ProductManageViewState> =
                if (!success(resultObj).nullAsFalse()) {
                    // message(resultObj) may be null when the answer has no message. The refusal
                    // is sent as an error snackbar tied to the same stateEvent.
                    DataState.error(Response(message(resultObj), UIComponentType.Snackbar(), MessageType.Error()), stateEvent)
                } else {
                    // This is the only place store runs, so database writes happen only after the
                    // server's answer passed the success check.
                    DataState.data(null, store(resultObj), stateEvent)
                }
        }.getResult())
    }.flowOn(IO)
}
