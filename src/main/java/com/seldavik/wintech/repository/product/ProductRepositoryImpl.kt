/*
 * Supplies product screens with data from two sources: the local Room cache through ProductDao and
 * CategoryDao, and the remote MainApiService. The cache reads and the image fetch are cold flows.
 * Each runs one call on IO, passes its result through a CacheResponseHandler or
 * NetworkResponseHandler subclass and emits one DataState whose ProductViewState fills only the
 * field that call concerns. The list-cache and update methods emit Resource values instead, and
 * any exception they throw becomes an error through handleException. updateProductRemote writes
 * the returned product back to ProductDao, so later cache reads reflect the server's copy.
 */
package com.seldavik.wintech.repository.product

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.api.main.network_response.AddUpdateProduct
import com.seldavik.wintech.api.main.network_response.ProductImages
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.models.ProductWithCategory
import com.seldavik.wintech.persistance.CategoryDao
import com.seldavik.wintech.persistance.ProductDao
import com.seldavik.wintech.repository.safeApiCall
import com.seldavik.wintech.repository.safeCacheCall
import com.seldavik.wintech.session.SessionManager
import com.seldavik.wintech.ui.product.state.ProductViewState
import com.seldavik.wintech.util.CacheResponseHandler
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.MessageType
import com.seldavik.wintech.util.NetworkResponseHandler
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.UIComponentType
import com.seldavik.wintech.util.handleException
import com.seldavik.wintech.util.nullAsFalse

import java.util.HashMap

import javax.inject.Inject

import okhttp3.RequestBody

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProductRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val productDao: ProductDao,
    val categoryDao: CategoryDao,
    val sessionManager: SessionManager,

) :
    ProductRepository {

    private val TAG = "AppDebug"
    /**
     * Because this is an inner join, a product whose product_categoryId matches no category row is
     * left out of the result.
     */
    private val productQuery = "SELECT * FROM product " +
            "INNER JOIN category ON category.category_id = product.product_categoryId"
    /**
     * Starts with a space so it can be appended directly after productQuery; it sorts by
     * product_id descending, so the highest ids come first.
     */
    private val productOrderQuery =
        " ORDER BY product.product_id DESC"

    override fun getProduct(
        stateEvent: StateEvent,
        categoryId: Long,
    ): Flow<DataState<ProductViewState>> {
        return flow {

            // safeCacheCall runs the DAO query on IO and wraps either its result or its failure
            // for the handler below.
            val cacheResult = safeCacheCall(IO) {
                // A category id of 0 loads the products of all categories
                if (categoryId == 0L) {
                    productDao.getProductData()
                } else {
                    // For example, categoryId 5 returns only the products whose category is 5.
                    productDao.getProductListByCategoryId(categoryId)
                }
            }
            // Only the success branch is overridden here; getResult leaves other outcomes of
            // cacheResult to the base handler.
            val response = object : CacheResponseHandler<ProductViewState, List<Product>>(
                response = cacheResult,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: List<Product>): DataState<ProductViewState> {
                    return DataState.data(
                        response = null,
                        data = ProductViewState(
                            productList = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }
            }.getResult()
            // The flow emits exactly once and completes, so each collection gives one DataState.
            emit(response)
        }
    }

    override fun getCategoryData(stateEvent: StateEvent): Flow<DataState<ProductViewState>> {
        return flow {
            val cacheResult = safeCacheCall(IO) {
                categoryDao.getCategory()
            }

            val response = object : CacheResponseHandler<ProductViewState, List<Category>>(
                response = cacheResult,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: List<Category>): DataState<ProductViewState> {
                    return DataState.data(
                        response = null,
                        data = ProductViewState(
                            categoryList = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }
            }.getResult()
            emit(response)
        }
    }

    override fun getProductImages(
        stateEvent: StateEvent,
        authToken: AuthToken,
        productId: Long
    ): Flow<DataState<ProductViewState>> {
        return flow {

            // The !! on authToken.token throws if the token is null, so a token must be present
            // before this flow is collected.
            val apiResult = safeApiCall(IO) {
                mainApiService.getProductImages(
                    authorization = authToken.token!!,
                    productId = productId
                )
            }

            val response = object : NetworkResponseHandler<ProductViewState, ProductImages>(
                response = apiResult,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: ProductImages): DataState<ProductViewState> {
                    // A successful HTTP call can still carry success = false; that payload becomes
                    // an error DataState, and its server message is shown in a Snackbar.
                    if (!resultObj.success) {
                        return DataState.error(
                            response = Response(
                                message = resultObj.message,
                                uiComponentType = UIComponentType.Snackbar(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    }
                    return DataState.data(
                        null, data = ProductViewState(
                            productImages = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }
            }.getResult()
            emit(response)


        }
    }

    /**
     * SimpleSQLiteQuery passes the raw join SQL to Room. The query runs only when the flow is
     * collected, and flowOn moves that work onto IO.
     */
    override fun getProductListCache(): Flow<Resource<List<ProductWithCategory>>> {
        return flow {
            emit(
                Resource.success(
                    productDao.getProductWithCategory(
                        SimpleSQLiteQuery(
                            productQuery
                        )
                    )
                )
            )
        }.catch {
            // Any failure from the query is emitted as a Resource built by handleException instead
            // of reaching the collector as an exception.
            emit(
                handleException(
                    it
                )
            )
        }.flowOn(IO)
    }

    override fun updateProductRemote(options: HashMap<String, RequestBody>): Flow<Resource<AddUpdateProduct>> {
        return flow {
            // Loading is emitted before the network call so that the UI can show progress first.
            emit(Resource.loading())
            val response = mainApiService.updateProduct(options)
            // nullAsFalse treats a missing success flag as a failure. Throwing here sends the
            // server's message to the catch below as an error Resource.
            if (!response.success.nullAsFalse()) {
                throw Exception(response.message)
            }
            // The local row is updated only when the response carries a product. A null product
            // skips the cache write but still emits success.
            response.data?.product?.let { productDao.update(it) }
            emit(Resource.success(response))
        }.catch {
            // An error from the API call or the DAO update is emitted after the earlier loading
            // value.
            emit(handleException(it))
        }.flowOn(IO)
    }
}
