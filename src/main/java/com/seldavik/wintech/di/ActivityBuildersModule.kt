/*
 * Dagger-Android module: each abstract method makes Dagger generate a subcomponent that injects
 * the returned activity or fragment. Most screens get @MainScope with MainModule and
 * ViewModelsModule. The auth activity gets @AuthScope with AuthModule, and
 * CustomerManagementActivity gets a subcomponent with no modules. Because every method builds its
 * own subcomponent, @MainScope instances are shared only within one screen and never between
 * screens.
 */
package com.seldavik.wintech.di

import com.seldavik.wintech.di.auth.AuthModule
import com.seldavik.wintech.di.auth.AuthScope
import com.seldavik.wintech.di.main.MainModule
import com.seldavik.wintech.di.main.MainScope
import com.seldavik.wintech.ui.auth.AuthActivity
import com.seldavik.wintech.ui.customer.AddCustomerFragment
import com.seldavik.wintech.ui.customer.CustomerManagementActivity
import com.seldavik.wintech.ui.customer.list.CustomerListFragmentNew
import com.seldavik.wintech.ui.home.HomeActivity
import com.seldavik.wintech.ui.make_quotation.AllProductsListActivity
import com.seldavik.wintech.ui.make_quotation.MakeQuotationActivity
import com.seldavik.wintech.ui.make_quotation.ProductSelectionActivity
import com.seldavik.wintech.ui.make_quotation.annexure.AnnexureListActivity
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

    @MainScope
    @ContributesAndroidInjector(modules = [MainModule::class, ViewModelsModule::class])
    abstract fun contributeAnnexureListActivity(): AnnexureListActivity

    /**
     * Uses AuthModule instead of MainModule and ViewModelsModule, so only the auth bindings and
     * the app-level singletons are visible here.
     */
    @AuthScope
    @ContributesAndroidInjector(modules = [AuthModule::class])
    abstract fun contributeAuthActivity(): AuthActivity

    @MainScope
    @ContributesAndroidInjector(modules = [MainModule::class, ViewModelsModule::class])
    abstract fun contributeHomeActivity(): HomeActivity

    @ContributesAndroidInjector
    abstract fun contributeCustomerManagementActivity(): CustomerManagementActivity

    /**
     * Fragments listed here are injected through dagger-android's fragment injector. Injectable
     * fragments are also injected by AppInjector.
     */
    @MainScope
    @ContributesAndroidInjector(modules = [MainModule::class, ViewModelsModule::class])
    abstract fun contributeCustomerListFragmentNew(): CustomerListFragmentNew

    @MainScope
    @ContributesAndroidInjector(modules = [MainModule::class, ViewModelsModule::class])
    abstract fun contributeAddCustomerFragment(): AddCustomerFragment
}
