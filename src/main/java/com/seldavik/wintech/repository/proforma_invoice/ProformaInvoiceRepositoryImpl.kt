/*
 * Implements ProformaInvoiceRepository with no body of its own. Dagger supplies the Application,
 * the proforma invoice service and DAO, the customer, product and terms DAOs, the session manager,
 * and both a SharedPreferences reader and its editor. Each is kept as a public property.
 */
package com.seldavik.wintech.repository.proforma_invoice

import android.app.Application
import android.content.SharedPreferences
import com.seldavik.wintech.api.main.proforma_invoice.ProformaInvoiceService
import com.seldavik.wintech.persistance.CustomerDao
import com.seldavik.wintech.persistance.ProductDao
import com.seldavik.wintech.persistance.TermsAndConditionsDao
import com.seldavik.wintech.persistance.proforma_invoice.ProformaInvoiceDao
import com.seldavik.wintech.session.SessionManager
import javax.inject.Inject

class ProformaInvoiceRepositoryImpl @Inject constructor(
    val application: Application,
    val proformaInvoiceService: ProformaInvoiceService,
    val proformaInvoiceDao: ProformaInvoiceDao,
    val customerDao: CustomerDao,
    val sessionManager: SessionManager,
    val sharedPrefEditor: SharedPreferences.Editor,
    val sharedPreferences: SharedPreferences,
    val productDao: ProductDao,
    val termsAndConditionsDao: TermsAndConditionsDao
) : ProformaInvoiceRepository
