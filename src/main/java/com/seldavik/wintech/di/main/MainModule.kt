/*
 * Supplies Dagger with the objects the main part of the app needs: two Retrofit API interfaces,
 * the DAOs read off AppDatabase, and repositories that combine an API interface with DAOs,
 * SessionManager and SharedPreferences. Dagger reads each provider's parameter types, calls the
 * providers for those types first and passes the results in, so no call order is written here.
 * Every binding carries @MainScope, so a component with that scope builds each object once and
 * hands the same instance to every consumer. AppDatabase, Retrofit.Builder, OkHttpClient,
 * Application, SessionManager, the preferences objects and several DAOs are not provided in this
 * module and must come from elsewhere in the graph.
 */
package com.seldavik.wintech.di.main

import android.app.Application
import android.content.SharedPreferences

import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.api.main.proforma_invoice.ProformaInvoiceService
import com.seldavik.wintech.persistance.AnnexureDao
import com.seldavik.wintech.persistance.AppDatabase
import com.seldavik.wintech.persistance.AuthTokenDao
import com.seldavik.wintech.persistance.AuthUserDao
import com.seldavik.wintech.persistance.BoughtStandardDao
import com.seldavik.wintech.persistance.BusinessDao
import com.seldavik.wintech.persistance.CategoryDao
import com.seldavik.wintech.persistance.CustomerDao
import com.seldavik.wintech.persistance.InquiryDao
import com.seldavik.wintech.persistance.NotificationDao
import com.seldavik.wintech.persistance.ProductDao
import com.seldavik.wintech.persistance.QuotationDao
import com.seldavik.wintech.persistance.RegionDao
import com.seldavik.wintech.persistance.SalesManDao
import com.seldavik.wintech.persistance.StateDao
import com.seldavik.wintech.persistance.TechSpecImageDao
import com.seldavik.wintech.persistance.TermsAndConditionsDao
import com.seldavik.wintech.persistance.proforma_invoice.ProformaInvoiceDao
import com.seldavik.wintech.persistance.settings.SettingsDao
import com.seldavik.wintech.repository.app.AppRepository
import com.seldavik.wintech.repository.app.AppRepositoryImpl
import com.seldavik.wintech.repository.business.BusinessRepository
import com.seldavik.wintech.repository.business.BusinessRepositoryImpl
import com.seldavik.wintech.repository.category.CategoryRepositoryImpl
import com.seldavik.wintech.repository.customer.CustomerRepository
import com.seldavik.wintech.repository.customer.CustomerRepositoryImpl
import com.seldavik.wintech.repository.home.HomeRepository
import com.seldavik.wintech.repository.home.HomeRepositoryImpl
import com.seldavik.wintech.repository.inquiry.InquiryRepository
import com.seldavik.wintech.repository.inquiry.InquiryRepositoryImpl
import com.seldavik.wintech.repository.make_quotation.MakeQuotationRepository
import com.seldavik.wintech.repository.make_quotation.MakeQuotationRepositoryImpl
import com.seldavik.wintech.repository.notitifcation.NotificationRepository
import com.seldavik.wintech.repository.notitifcation.NotificationRepositoryImpl
import com.seldavik.wintech.repository.product.ProductRepositoryImpl
import com.seldavik.wintech.repository.product_manage.ProductManageRepository
import com.seldavik.wintech.repository.product_manage.ProductManageRepositoryImpl
import com.seldavik.wintech.repository.profile.ProfileRepository
import com.seldavik.wintech.repository.profile.ProfileRepositoryImpl
import com.seldavik.wintech.repository.proforma_invoice.ProformaInvoiceRepository
import com.seldavik.wintech.repository.proforma_invoice.ProformaInvoiceRepositoryImpl
import com.seldavik.wintech.repository.quotation.QuotationRepositoryImpl
import com.seldavik.wintech.repository.sales_person.SalesPersonRepository
import com.seldavik.wintech.repository.sales_person.SalesPersonRepositoryImpl
import com.seldavik.wintech.repository.terms.TermsRepositoryImpl
import com.seldavik.wintech.session.SessionManager

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Module
object MainModule {

    /**
     * The injected builder gets the client set on it, and build() makes a new Retrofit from the
     * builder's current settings; because of the scope this runs once per MainScope component.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideOpenApiMainService(retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): MainApiService {
        // client() changes the builder itself and returns it, so this OkHttpClient stays set on
        // the shared builder for any later user of that builder.
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(MainApiService::class.java)
    }

    /**
     * Built the same way as MainApiService from the same builder and client, giving a second
     * Retrofit instance; only the proforma invoice repository consumes it in this module.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideProformaInvoiceService(retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): ProformaInvoiceService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(ProformaInvoiceService::class.java)
    }

    /**
     * The home repository takes the widest set of inputs; any parameter added here must be a type
     * Dagger can provide, or the graph fails to compile.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideHomeRepository(
        mainApiService: MainApiService,
        businessDao: BusinessDao,
        authUserDao: AuthUserDao,
        categoryDao: CategoryDao,
        productDao: ProductDao,
        termsAndConditionsDao: TermsAndConditionsDao,
        salesManDao: SalesManDao,
        sessionManager: SessionManager,
        customerDao: CustomerDao,
        regionDao: RegionDao,
        boughtStandardDao: BoughtStandardDao,
        techSpecImageDao: TechSpecImageDao,
        annexureDao: AnnexureDao,
        sharedPreferences: SharedPreferences,
        sharedPreferEditor: SharedPreferences.Editor,
        application: Application,
        stateDao: StateDao,
        settingsDao: SettingsDao
    ): HomeRepository {
        // Arguments are positional, so their order must match HomeRepositoryImpl's constructor,
        // even though Dagger fills the parameters above by type.
        return HomeRepositoryImpl(
            mainApiService,
            businessDao,
            authUserDao,
            categoryDao,
            productDao,
            termsAndConditionsDao,
            salesManDao,
            sessionManager,
            customerDao,
            regionDao,
            boughtStandardDao,
            techSpecImageDao,
            annexureDao,
            sharedPreferences,
            sharedPreferEditor,
            application,
            stateDao,
            settingsDao
        )
    }

    /**
     * The return type is the concrete CategoryRepositoryImpl, so that is the key Dagger binds, and
     * consumers must ask for CategoryRepositoryImpl rather than an interface.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideCategoryRepository(
        mainApiService: MainApiService,
        categoryDao: CategoryDao,
        sessionManager: SessionManager
    ): CategoryRepositoryImpl {
        return CategoryRepositoryImpl(
            mainApiService,
            categoryDao,
            sessionManager
        )
    }

    /**
     * Also bound under its concrete type; it gets the same scoped ProductDao and CategoryDao
     * instances that the other repositories receive.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideProductRepository(
        mainApiService: MainApiService,
        productDao: ProductDao,
        categoryDao: CategoryDao,
        sessionManager: SessionManager
    ): ProductRepositoryImpl
    {
        return ProductRepositoryImpl(
            mainApiService,
            productDao,
            categoryDao,
            sessionManager
        )
    }

    /**
     * Bound under the concrete QuotationRepositoryImpl type, like the category and product
     * repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideQuotationRepository(
        mainApiService: MainApiService,
        quotationDao: QuotationDao,
        sessionManager: SessionManager,
        customerDao: CustomerDao,
        salesManDao: SalesManDao,
        authUserDao: AuthUserDao,
        termsAndConditionsDao: TermsAndConditionsDao,
        sharedPreferEditor: SharedPreferences.Editor,
        sharedPreferences: SharedPreferences
    ): QuotationRepositoryImpl {
        // Here termsAndConditionsDao comes before authUserDao, the reverse of the parameter list;
        // only the position in this call reaches the constructor, because Dagger matches the
        // parameters above by type.
        return QuotationRepositoryImpl(
            mainApiService,
            quotationDao,
            sessionManager,
            customerDao,
            salesManDao,
            termsAndConditionsDao,
            authUserDao,
            sharedPreferEditor,
            sharedPreferences
        )
    }

    /**
     * Needs only the API and the terms DAO, with no session or preferences, and is bound under its
     * concrete type.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun providesTermRepository(
        mainApiService: MainApiService,
        termsAndConditionsDao: TermsAndConditionsDao
    ): TermsRepositoryImpl
    {
        return TermsRepositoryImpl(
            mainApiService,
            termsAndConditionsDao
        )
    }

    /**
     * Bound under the CustomerRepository interface, so consumers inject the interface and the
     * implementation is chosen only here.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun providesCustomerRepository(
        mainApiService: MainApiService,
        customerDao: CustomerDao,
        regionDao: RegionDao,
        authUserDao: AuthUserDao,
        sessionManager: SessionManager,
        sharedPreferEditor: SharedPreferences.Editor,
        sharedPreferences: SharedPreferences
    ): CustomerRepository
    {
        return CustomerRepositoryImpl(
            mainApiService,
            customerDao,
            regionDao,
            authUserDao,
            sessionManager,
            sharedPreferEditor,
            sharedPreferences
        )
    }

    /**
     * Combines the customer, product, category, terms, bought-standard and tech-spec DAOs;
     * Application is the only Context it receives.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun providesMakeQuotationRepository(
        mainApiService: MainApiService,
        customerDao: CustomerDao,
        productDao: ProductDao,
        categoryDao: CategoryDao,
        termsAndConditionsDao: TermsAndConditionsDao,
        sharedPrefEditor: SharedPreferences.Editor,
        application: Application,
        boughtStandardDao: BoughtStandardDao,
        techSpecImageDao: TechSpecImageDao
    ): MakeQuotationRepository
    {
        return MakeQuotationRepositoryImpl(
            mainApiService,
            customerDao,
            productDao,
            categoryDao,
            termsAndConditionsDao,
            sharedPrefEditor,
            application,
            boughtStandardDao,
            techSpecImageDao
        )
    }

    /**
     * RegionDao is read off AppDatabase and cached by the scope, so the home, customer, profile
     * and sales person repositories all get this same instance.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideRegionDao(db: AppDatabase): RegionDao {
        return db.regionDao
    }

    /**
     * The only provider in this module that takes AuthTokenDao.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideProfileRepository(
        mainApiService: MainApiService,
        authTokenDao: AuthTokenDao,
        regionDao: RegionDao,
        authUserDao: AuthUserDao
    ): ProfileRepository
    {
        return ProfileRepositoryImpl(
            mainApiService,
            authTokenDao,
            regionDao,
            authUserDao
        )
    }

    /**
     * Dagger allows one binding per type in a graph, so a second provider of NotificationDao
     * reachable from the same component would be a duplicate-binding error.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideNotificationDao(db: AppDatabase): NotificationDao {
        return db.notificationDao
    }

    /**
     * Pairs the API with NotificationDao and the preferences editor only.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideNotificationRepository(
        mainApiService: MainApiService,
        notificationDao: NotificationDao,
        sharedPrefEditor: SharedPreferences.Editor
    ): NotificationRepository {
        return NotificationRepositoryImpl(
            mainApiService,
            notificationDao,
            sharedPrefEditor
        )
    }


    /**
     * InquiryDao is consumed only by the inquiry repository in this module.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideInquiryDao(db: AppDatabase): InquiryDao {
        return db.inquiryDao
    }

    /**
     * Besides its own InquiryDao, the inquiry repository reads SalesManDao and CategoryDao.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideInquiryRepository(
        mainApiService: MainApiService,
        inquiryDao: InquiryDao,
        salesManDao: SalesManDao,
        categoryDao: CategoryDao,
        sharedPreferEditor: SharedPreferences.Editor
    ): InquiryRepository {
        return InquiryRepositoryImpl(
            mainApiService,
            inquiryDao,
            salesManDao,
            categoryDao,
            sharedPreferEditor
        )
    }

    /**
     * One scoped CategoryDao feeds the home, category, product, make-quotation, inquiry and
     * product-manage repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideCategoryDao(db: AppDatabase): CategoryDao {
        return db.categoryDao
    }

    /**
     * BusinessDao goes to the home and business repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideBusinessDao(db: AppDatabase): BusinessDao {
        return db.businessDao
    }

    /**
     * ProductDao feeds the home, product, make-quotation, product-manage and proforma invoice
     * repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideProductDao(db: AppDatabase): ProductDao {
        return db.productDao
    }

    /**
     * The terms DAO goes to the home, quotation, terms, make-quotation and proforma invoice
     * repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideTermAndConditionDao(db: AppDatabase): TermsAndConditionsDao {
        return db.termsAndConditionsDao
    }

    /**
     * CustomerDao feeds the home, quotation, customer, make-quotation and proforma invoice
     * repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideCustomerDao(db: AppDatabase): CustomerDao {
        return db.customerDao
    }

    /**
     * Used only by the quotation repository here.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideQuotationDao(db: AppDatabase): QuotationDao {
        return db.quotationDao
    }

    /**
     * SalesManDao goes to the home, quotation, inquiry and sales person repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideSalesManDao(db: AppDatabase): SalesManDao {
        return db.salesManDao
    }

    /**
     * The method name and the DAO type differ; Dagger keys the binding only on the return type
     * BoughtStandardDao.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideBoughtOutStandardDao(db: AppDatabase): BoughtStandardDao {
        return db.boughtStandardDao
    }

    /**
     * TechSpecImageDao is shared by the home and make-quotation repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideTechSpecImageDao(db: AppDatabase): TechSpecImageDao {
        return db.techSpecImageDao
    }

    /**
     * AnnexureDao is shared by the home and app repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideAnnexureDao(db: AppDatabase): AnnexureDao {
        return db.annexureDao
    }

    /**
     * Takes the same four inputs as provideProductRepository but binds the ProductManageRepository
     * interface, so the two are separate objects.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideProductManageRepository(
        mainApiService: MainApiService,
        productDao: ProductDao,
        categoryDao: CategoryDao,
        sessionManager: SessionManager
    ): ProductManageRepository {
        return ProductManageRepositoryImpl(
            mainApiService,
            productDao,
            categoryDao,
            sessionManager
        )
    }

    /**
     * The sales person repository reuses the scoped RegionDao and SalesManDao and gets the
     * preferences editor but not SharedPreferences.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideSalesPersonRepository(
        mainApiService: MainApiService,
        salesManDao: SalesManDao,
        regionDao: RegionDao,
        sharedPreferEditor: SharedPreferences.Editor
    ): SalesPersonRepository {
        return SalesPersonRepositoryImpl(
            mainApiService,
            salesManDao,
            regionDao,
            sharedPreferEditor
        )
    }

    /**
     * The business repository binds its interface from just the API and BusinessDao.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideBusinessRepository(mainApiService: MainApiService, businessDao: BusinessDao): BusinessRepository {
        return BusinessRepositoryImpl(mainApiService, businessDao)
    }

    /**
     * The app repository depends only on AnnexureDao and makes no API calls through this wiring.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideAppRepository(annexureDao: AnnexureDao): AppRepository {
        return AppRepositoryImpl(annexureDao)
    }

    /**
     * The method name says invoice, but the bound type is ProformaInvoiceDao, which only the
     * proforma invoice repository consumes here.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideInvoiceDao(db: AppDatabase): ProformaInvoiceDao {
        return db.proformaInvoiceDao
    }

    /**
     * The only repository built on ProformaInvoiceService instead of MainApiService; it also takes
     * Application, SessionManager, both preferences objects and the product, customer and terms
     * DAOs.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideProformaInvoiceRepository(
        application: Application,
        proformaInvoiceService: ProformaInvoiceService,
        proformaInvoiceDao: ProformaInvoiceDao,
        customerDao: CustomerDao,
        sessionManager: SessionManager,
        sharedPreferEditor: SharedPreferences.Editor,
        sharedPreferences: SharedPreferences,
        productDao: ProductDao,
        termsAndConditionsDao: TermsAndConditionsDao
    ): ProformaInvoiceRepository {
        return ProformaInvoiceRepositoryImpl(
            application,
            proformaInvoiceService,
            proformaInvoiceDao,
            customerDao,
            sessionManager,
            sharedPreferEditor,
            sharedPreferences,
            productDao,
            termsAndConditionsDao
        )
    }
}
