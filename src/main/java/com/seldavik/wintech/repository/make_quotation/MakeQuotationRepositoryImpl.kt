/*
 * Every operation except getPdfInputStream goes through one of two private builders. cacheRead
 * wraps a DAO read in safeCacheCall and maps the value into a view-state field. quotationCall
 * wraps a server call in safeApiCall and turns its success flag into a snackbar response.
 * getPdfInputStream has its own flow, which saves the downloaded PDF under the app's files
 * directory and returns the File. None of these flows uses flowOn, so only the wrapped calls run
 * on IO. Each flow emits exactly one DataState.
 */
package com.seldavik.wintech.repository.make_quotation

import android.app.Application
import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.api.main.QuotationRequest
import com.seldavik.wintech.api.main.network_response.QuotationResponse
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.persistance.BoughtStandardDao
import com.seldavik.wintech.persistance.CategoryDao
import com.seldavik.wintech.persistance.CustomerDao
import com.seldavik.wintech.persistance.ProductDao
import com.seldavik.wintech.persistance.TechSpecImageDao
import com.seldavik.wintech.persistance.TermsAndConditionsDao
import com.seldavik.wintech.repository.safeApiCall
import com.seldavik.wintech.repository.safeCacheCall
import com.seldavik.wintech.ui.make_quotation.MakeQuotationActivity
import com.seldavik.wintech.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.wintech.util.CacheResponseHandler
import com.seldavik.wintech.util.DataState
import com.seldavik.wintech.util.MessageType
import com.seldavik.wintech.util.NetworkResponseHandler
import com.seldavik.wintech.util.Response
import com.seldavik.wintech.util.StateEvent
import com.seldavik.wintech.util.UIComponentType
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Catalogue lists come from the Room DAOs; quotations are generated, updated, fetched as PDF and mailed by the server. */
class MakeQuotationRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val customerDao: CustomerDao,
    val productDao: ProductDao,
    val categoryDao: CategoryDao,
    val termsAndConditionsDao: TermsAndConditionsDao,
    val sharedPrefEditor: SharedPreferences.Editor,
    val application: Application,
    val boughtStandardDao: BoughtStandardDao,
    val techSpecImageDao: TechSpecImageDao
) : MakeQuotationRepository {

    /**
     * This is an inner join, so products whose category id has no matching category row are
     * missing from both product-with-category queries.
     */
    private val productQuery = "SELECT * FROM product " +
            "INNER JOIN category ON category.category_id = product.product_categoryId"

    override fun getCategoryList(stateEvent: StateEvent) =
        cacheRead(stateEvent, { categoryDao.getCategory() }) { MakeQuotationViewState(category = it) }

    override fun getProductList(stateEvent: StateEvent, categoryId: Long) = cacheRead(stateEvent, {
        if (categoryId == 0L) productDao.getProductData() else productDao.getProductListByCategoryId(categoryId)
    }) { MakeQuotationViewState(productList = it) }

    /**
     * The id is bound as an argument instead of being written into the SQL. For example, id 5
     * gives "… WHERE product.product_categoryId = ?" with the arguments [5].
     */
    override fun getProductWithCategoryList(stateEvent: StateEvent, categoryId: Long) = cacheRead(stateEvent, {
        productDao.getProductWithCategory(
            if (categoryId == 0L) SimpleSQLiteQuery(productQuery)
            else SimpleSQLiteQuery("$productQuery WHERE product.product_categoryId = ?", arrayOf(categoryId))
        )
    }) { MakeQuotationViewState(productWithCategoryList = it) }

    override fun getTermsList(stateEvent: StateEvent) =
        cacheRead(stateEvent, { termsAndConditionsDao.getTermsAndConditionsData() }) { MakeQuotationViewState(termsList = it) }

    override fun getBoughtStandardList(stateEvent: StateEvent) =
        cacheRead(stateEvent, { boughtStandardDao.getBoughtStandardList() }) { MakeQuotationViewState(boughtStandardList = it) }

    override fun getTechSpecImageList(stateEvent: StateEvent) =
        cacheRead(stateEvent, { techSpecImageDao.getTechSpecImageList() }) { MakeQuotationViewState(techSpecImageList = it) }

    override fun generateQuotation(
        stateEvent: StateEvent, authToken: AuthToken?, quotation: MakeQuotationActivity.Quotation
    ) = quotationCall(stateEvent) {
        // A null auth token is sent as an empty string rather than failing here.
        mainApiService.generateQuotation(authToken?.token ?: "", quotation.toRequest())
    }

    override fun updateQuotation(
        stateEvent: StateEvent, authToken: AuthToken?, quotation: MakeQuotationActivity.Quotation
    ) = quotationCall(stateEvent) {
        mainApiService.updateQuotation(authToken?.token ?: "", quotation.toRequest())
    }

    override fun sendPdfInMail(stateEvent: StateEvent, authToken: AuthToken?, quotationId: Long) =
        quotationCall(stateEvent) {
            // The mail answer is rebuilt as a QuotationResponse with a null last field so that it
            // can share quotationCall. Only success and message carry over.
            mainApiService.sendPdfInMail(authToken?.token ?: "", quotationId).let { QuotationResponse(it.success, it.message, null) }
        }

    override fun getPdfInputStream(
        stateEvent: StateEvent, authToken: AuthToken?, pdfUrl: String
    ): Flow<DataState<MakeQuotationViewState>> = flow {
        val result = safeApiCall(IO) {
            // The file name keeps only the digits of pdfUrl. For example, "files/q-123.pdf" gives
            // quotation_123.pdf, and URLs with the same digits write to the same file. mkdirs
            // creates the folder on first use.
            val file = File(File(application.filesDir, "quotations").apply { mkdirs() },
                "quotation_" + pdfUrl.filter(Char::isDigit) + ".pdf")
            // use closes both streams even when copying throws, and the exception then goes to
            // safeApiCall.
            mainApiService.getQuotationPdf(authToken?.token ?: "", pdfUrl).byteStream().use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file
        }
        emit(object : NetworkResponseHandler<MakeQuotationViewState, File>(result, stateEvent) {
            override suspend fun handleSuccess(resultObj: File) =
                DataState.data(response = null, data = MakeQuotationViewState(pdfFile = resultObj), stateEvent = stateEvent)
        }.getResult())
    }

    /**
     * A null customerId is sent as 0, and each term is reduced to its id.
     */
    private fun MakeQuotationActivity.Quotation.toRequest() = QuotationRequest(
        id, customerId ?: 0, currency, products, focProducts, optionalProducts, terms.map { it.id }
    )

    /** A success=false answer becomes an error with the server's message; otherwise the answer reaches the view state. */
    private fun quotationCall(
        stateEvent: StateEvent, call: suspend () -> QuotationResponse
    ): Flow<DataState<MakeQuotationViewState>> = flow {
        val result = safeApiCall(IO) { call() }
        emit(object : NetworkResponseHandler<MakeQuotationViewState, QuotationResponse>(result, stateEvent) {
            override suspend fun handleSuccess(resultObj: QuotationResponse): DataState<MakeQuotationViewState> {
                // One Response serves both branches. It is built as an error and copied with the
                // Success type when the server accepts, so the server's message is shown either
                // way.
                val response = Response(
                    message = resultObj.message,
                    uiComponentType = UIComponentType.Snackbar(),
                    messageType = MessageType.Error()
                )
                if (!resultObj.success) return DataState.error(response = response, stateEvent = stateEvent)
                return DataState.data(
                    response = response.copy(messageType = MessageType.Success()),
                    data = MakeQuotationViewState(quotationResponse = resultObj),
                    stateEvent = stateEvent
                )
            }
        }.getResult())
    }

    /**
     * Generic over the DAO's return type. handleSuccess passes whatever value CacheResponseHandler
     * gives it to toViewState, which places it in the matching view-state field.
     */
    private fun <T> cacheRead(
        stateEvent: StateEvent, read: suspend () -> T?, toViewState: (T) -> MakeQuotationViewState
    ): Flow<DataState<MakeQuotationViewState>> = flow {
        val cacheResult = safeCacheCall(IO) { read() }
        emit(object : CacheResponseHandler<MakeQuotationViewState, T>(response = cacheResult, stateEvent = stateEvent) {
            override suspend fun handleSuccess(resultObj: T) =
                DataState.data(response = null, data = toViewState(resultObj), stateEvent = stateEvent)
        }.getResult())
    }
}
