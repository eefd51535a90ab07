package com.seldavik.wintech.ui.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.repository.customer.CustomerRepository
import com.seldavik.wintech.ui.customer.list.CustomerListFragmentNew
import com.seldavik.wintech.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** The customer screens' state: the page and search word of the list, the signed-in user, saves. */
class CustomerViewModel @Inject constructor(
    private val customerRepository: CustomerRepository
) : ViewModel() {

    var searchWord = ""
    var isLoading = false
    var isQueryExhausted = false
    var totalPages = 0
        private set
    private var page = 1
    private var channel: Channel<Pair<Int, String>>? = null

    private val _customerList = MutableLiveData<Resource<List<Customer>>>()
    val customerList: LiveData<Resource<List<Customer>>> get() = _customerList

    private val _authUserResult = MutableLiveData<Resource<AuthUser?>>()
    val authUserResult: LiveData<Resource<AuthUser?>> get() = _authUserResult

    // The results the list has handled. LiveData hands its latest result to each new view again,
    // also after a rotation, and that result is not handled twice.
    var handledAuthUserResult: Resource<AuthUser?>? = null
    var handledCustomerList: Resource<List<Customer>>? = null

    /** Opens, once, the queue that page requests go through one after another, in order. */
    fun setupChannel() {
        if (channel != null) return
        channel = Channel<Pair<Int, String>>(Channel.UNLIMITED).also { requests ->
            viewModelScope.launch {
                for ((page, word) in requests) {
                    customerRepository.getCustomerList(page, word).collect {
                        it.data?.let { result -> totalPages = result.second }
                        _customerList.value = Resource(it.status, it.data?.first, it.message, it.error)
                    }
                }
            }
        }
    }

    fun fetchCustomerList() {
        channel?.trySend(Pair(page, searchWord))
    }

    fun fetchAuthUserInfo() {
        viewModelScope.launch {
            customerRepository.fetchAuthUserCache().collect { _authUserResult.value = it }
        }
    }

    fun currentPage(): Int = page

    fun incrementPageNumber() {
        page++
    }

    fun decrementPageNumber() {
        page--
    }

    fun resetPage() {
        page = 1
        isQueryExhausted = false
    }

    /** The list starts again from page 1 when it shows next. */
    fun resetCustomerList() {
        resetPage()
        CustomerListFragmentNew.shouldResetCustomerList = true
    }

    fun saveCustomer(customer: Customer, isEdit: Boolean): LiveData<Resource<Customer>> =
        customerRepository.saveCustomer(customer, isEdit).asLiveData()
}
