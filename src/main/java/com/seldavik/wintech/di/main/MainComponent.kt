/*
 * Dagger subcomponent over MainModule, reached through AppComponent.mainComponent(). Each
 * @MainScope repository is created once per subcomponent instance, so separate calls to
 * mainComponent() get separate repositories.
 */
package com.seldavik.wintech.di.main

import com.seldavik.wintech.repository.app.AppRepository
import com.seldavik.wintech.repository.business.BusinessRepository
import com.seldavik.wintech.repository.home.HomeRepository
import com.seldavik.wintech.repository.inquiry.InquiryRepository
import com.seldavik.wintech.repository.product.ProductRepositoryImpl
import com.seldavik.wintech.repository.product_manage.ProductManageRepository
import com.seldavik.wintech.repository.terms.TermsRepositoryImpl
import dagger.Subcomponent

/**
 * MainModule's repositories for the data-layer calls that no screen makes.
 */
@MainScope
@Subcomponent(modules = [MainModule::class])
interface MainComponent {
    fun homeRepository(): HomeRepository
    fun inquiryRepository(): InquiryRepository
    /**
     * Returns the implementation class, not an interface.
     */
    fun productRepository(): ProductRepositoryImpl
    fun productManageRepository(): ProductManageRepository
    fun termsRepository(): TermsRepositoryImpl
    fun businessRepository(): BusinessRepository
    fun appRepository(): AppRepository
}
