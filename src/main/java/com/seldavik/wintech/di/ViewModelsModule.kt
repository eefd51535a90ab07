package com.seldavik.wintech.di

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.multibindings.Multibinds

/**
 * The view models that ViewModelProviderFactory makes: one @Binds @IntoMap @ViewModelKey line each.
 */
@Module
abstract class ViewModelsModule {

    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>
}
