/*
 * Declares an injectable quotation repository class that implements no interface and has no body.
 * Its constructor takes the server API, the quotation, customer, salesman, terms and
 * signed-in-user DAOs, the session manager, and shared preferences with its editor, keeping each
 * as a public property.
 */
package com.seldavik.wintech.repository.quotation

import android.content.SharedPreferences
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.persistance.AuthUserDao
import com.seldavik.wintech.persistance.CustomerDao
import com.seldavik.wintech.persistance.QuotationDao
import com.seldavik.wintech.persistance.SalesManDao
import com.seldavik.wintech.persistance.TermsAndConditionsDao
import com.seldavik.wintech.session.SessionManager
import javax.inject.Inject

class QuotationRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val quotationDao: QuotationDao,
    val sessionManager: SessionManager,
    val customerDao: CustomerDao,
    val salesManDao: SalesManDao,
    val termsAndConditionsDao: TermsAndConditionsDao,
    val authUserDao: AuthUserDao,
    val sharedPrefEditor: SharedPreferences.Editor,
    val sharedPreferences: SharedPreferences
)
