/*
 * Declares the Room database. It lists the fourteen entity classes that become its tables and one
 * abstract DAO property per access interface, which Room's generated subclass implements. Callers
 * reach every table only through these properties.
 */
package com.seldavik.wintech.persistance

import androidx.room.Database
import androidx.room.RoomDatabase
import com.seldavik.wintech.models.Annexure
import com.seldavik.wintech.models.AuthToken
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.BoughtStandard
import com.seldavik.wintech.models.Business
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.Customer
import com.seldavik.wintech.models.Inquiry
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.models.SalesMan
import com.seldavik.wintech.models.StateEntity
import com.seldavik.wintech.models.TechSpecImage
import com.seldavik.wintech.models.TermsAndConditions
import com.seldavik.wintech.models.settings.SettingsEntity
import com.seldavik.wintech.persistance.proforma_invoice.ProformaInvoiceDao
import com.seldavik.wintech.persistance.settings.SettingsDao

/**
 * Version 1 with exportSchema false. Any change to an entity's columns needs a version bump and a
 * migration, or a destructive fallback; otherwise Room fails when it opens an existing database.
 */
@Database(
    entities = [
        AuthToken::class, AuthUser::class, Business::class, Category::class, Product::class,
        TermsAndConditions::class, BoughtStandard::class, TechSpecImage::class,
        Annexure::class, StateEntity::class, SettingsEntity::class, SalesMan::class, Customer::class,
        Inquiry::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract val authTokenDao: AuthTokenDao
    abstract val authUserDao: AuthUserDao
    abstract val businessDao: BusinessDao
    abstract val categoryDao: CategoryDao
    /**
     * Product's product_ prefix and Category's category_ prefix keep column names distinct, so the
     * joined query in ProductDao can fill ProductWithCategory.
     */
    abstract val productDao: ProductDao
    abstract val termsAndConditionsDao: TermsAndConditionsDao
    abstract val regionDao: RegionDao
    abstract val boughtStandardDao: BoughtStandardDao
    abstract val techSpecImageDao: TechSpecImageDao
    abstract val annexureDao: AnnexureDao
    abstract val stateDao: StateDao
    abstract val settingsDao: SettingsDao
    abstract val salesManDao: SalesManDao
    abstract val customerDao: CustomerDao
    /**
     * Inquiry's inquiry_ prefix and Customer's columns let the raw join map into
     * InquiryDataWithCustomerInfo.
     */
    abstract val inquiryDao: InquiryDao
    abstract val notificationDao: NotificationDao
    abstract val quotationDao: QuotationDao
    abstract val proformaInvoiceDao: ProformaInvoiceDao

    companion object {
        /**
         * File name for Room's database builder. Opening under another name uses a different file,
         * which starts empty.
         */
        const val DATABASE_NAME = "wintech_db"
    }
}
