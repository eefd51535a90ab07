package com.seldavik.wintech.di

import dagger.Module

/**
 * One @ContributesAndroidInjector line for each activity or fragment that is injected:
 * `@MainScope @ContributesAndroidInjector(modules = [MainModule::class, ViewModelsModule::class])`.
 */
@Module
abstract class ActivityBuildersModule
