package com.seldavik.wintech.di

import com.seldavik.wintech.di.main.MainModule
import com.seldavik.wintech.di.main.MainScope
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
    abstract fun contributeAnnexureListActivity(): AnnexureListActivity
}
