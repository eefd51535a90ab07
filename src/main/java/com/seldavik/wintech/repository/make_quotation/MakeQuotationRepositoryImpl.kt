package com.seldavik.wintech.repository.make_quotation

import android.app.Application
import android.content.SharedPreferences
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.persistance.BoughtStandardDao
import com.seldavik.wintech.persistance.CategoryDao
import com.seldavik.wintech.persistance.CustomerDao
import com.seldavik.wintech.persistance.ProductDao
import com.seldavik.wintech.persistance.TechSpecImageDao
import com.seldavik.wintech.persistance.TermsAndConditionsDao
import javax.inject.Inject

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
) : MakeQuotationRepository
