/*
 * Supplies customer data as Resource flows that run on IO. Each flow emits loading first, then
 * either success or, through catch, the Resource that handleException builds from whatever was
 * thrown. The customer list is read from the local table in pages of pageSize. Loading page 1
 * first merges in the server's changes since the saved sync timestamp. Saving sends the customer
 * to the server and stores the customer the server returns. token() and fetchAuthUserCache turn
 * missing login data into exceptions, so those cases take the same catch path as network failures.
 */
package com.seldavik.wintech.repository.customer

import android.content.SharedPreferences
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.persistance.AuthUserDao
import com.seldavik.wintech.persistance.CustomerDao
import com.seldavik.wintech.persistance.RegionDao
import com.seldavik.wintech.session.SessionManager
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.handleException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CustomerRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val customerDao: CustomerDao,
    val regionDao: RegionDao,
    val authUserDao: AuthUserDao,
    val sessionManager: SessionManager,
    val sharedPrefEditor: SharedPreferences.Editor,
    val sharedPreferences: SharedPreferences
) : CustomerRepository {

    private val pageSize = 10

    /**
     * Throws instead of returning null. A missing cached token therefore ends the calling flow in
     * catch as an error Resource.
     */
    private fun token(): String = sessionManager.cachedToken.value?.token
        ?: throw Exception("Authentication token is invalid. Log out and log back in.")

    override fun fetchAuthUserCache(): Flow<Resource<AuthUser?>> = flow {
        emit(Resource.loading())
        // The email saved under PREVIOUS_AUTH_USER is the lookup key. Both a missing email and an
        // email with no matching user row throw.
        val email = sharedPreferences.getString(PreferenceKeys.PREVIOUS_AUTH_USER, null)
        emit(Resource.success(email?.let { authUserDao.searchUserByEmail(it) }
            ?: throw Exception("Authentication token is invalid. Log out and log back in.")))
    }.catch { emit(handleException(it)) }.flowOn(IO)

    /** Page 1 first takes the server's changes since the last customer sync into the database. */
    override fun getCustomerList(page: Int, searchWord: String): Flow<Resource<Pair<List<Customer>, Int>>> = flow {
        emit(Resource.loading())
        if (page == 1) {
            val response = mainApiService.getCustomerList(
                token(),
                sharedPreferences.getLong(PreferenceKeys.CUSTOMER_SYNC_TIME_STAMP, 0L)
            )
            // A refused answer throws before any row or the timestamp changes. The stored
            // timestamp therefore stays as it was for the next page-1 request.
            if (!response.success) throw Exception(response.message)
            response.data?.add?.customerList?.let { customerDao.insertAll(it) }
            response.data?.remove?.customerIds?.let { customerDao.removeCustomerByIdList(it) }
            // The new timestamp is saved only after the additions and removals have been applied.
            // With no saved value, the request sends 0.
            sharedPrefEditor.putLong(PreferenceKeys.CUSTOMER_SYNC_TIME_STAMP, response.timestamp).apply()
        }
        // This is a ceiling division. For example, 21 matching customers give (21 + 9) / 10 = 3
        // pages, and 0 matches give 0 pages.
        val pages = (customerDao.countCustomers(searchWord) + pageSize - 1) / pageSize
        // Pages are counted from 1. Page 3 reads up to 10 rows starting at offset (3 − 1) × 10 =
        // 20.
        emit(Resource.success(Pair(customerDao.searchCustomers(searchWord, pageSize, (page - 1) * pageSize), pages)))
    }.catch { emit(handleException(it)) }.flowOn(IO)

    override fun saveCustomer(customer: Customer, isEdit: Boolean): Flow<Resource<Customer>> = flow {
        emit(Resource.loading())
        // isEdit chooses between updateCustomer and createCustomer. The token is fetched
        // separately inside whichever branch runs.
        val response = if (isEdit) mainApiService.updateCustomer(token(), customer)
        else mainApiService.createCustomer(token(), customer)
        val saved = response.data?.customer
        // A refusal and a success without a customer both throw with the server's message, so only
        // a returned customer is inserted and emitted.
        if (!response.success || saved == null) throw Exception(response.message)
        customerDao.insert(saved)
        emit(Resource.success(saved))
    }.catch { emit(handleException(it)) }.flowOn(IO)
}
