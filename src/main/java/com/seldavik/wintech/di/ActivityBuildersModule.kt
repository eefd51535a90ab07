package com.seldavik.wintech.di

import com.seldavik.wintech.di.main.MainModule
import com.seldavik.wintech.di.main.MainScope
import com.seldavik.wintech.ui.make_quotation.AllProductsListActivity
import com.seldavik.wintech.ui.make_quotation.MakeQuotationActivity
import com.seldavik.wintech.ui.make_quotation.ProductSelectionActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * One @ContributesAndroidInjector line for each activity or fragment that is injected:
 * `@MainScope @ContributesAndroidInjector(modules = [MainModule::class, ViewModelsModule::class])`.
 */
@Module
abstract class ActivityBuildersModule {

    @MainScope
    @ContributesAndroidInjector(modules = [MainModule::class, ViewModelsModule::class])
    abstract fun contributeMakeQuotationActivity(): MakeQuotationActivity

    @MainScope
    @ContributesAndroidInjector(modules = [MainModule::class, ViewModelsModule::class])
    abstract fun contributeProductSelectionActivity(): ProductSelectionActivity

    @MainScope
    @ContributesAndroidInjector(modules = [MainModule::class, ViewModelsModule::class])
    abstract fun contributeAllProductsListActivity(): AllProductsListActivity
}
