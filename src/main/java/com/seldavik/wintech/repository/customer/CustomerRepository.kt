package com.seldavik.wintech.repository.customer

import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.util.Resource
import kotlinx.coroutines.flow.Flow

interface CustomerRepository {

    fun fetchAuthUserCache(): Flow<Resource<AuthUser?>>

    /** The page's customers whose name, email or phone holds searchWord, and the count of pages. */
    fun getCustomerList(page: Int, searchWord: String): Flow<Resource<Pair<List<Customer>, Int>>>

    /** Creates the customer on the server, or updates it when isEdit, then stores the answer. */
    fun saveCustomer(customer: Customer, isEdit: Boolean): Flow<Resource<Customer>>
}
