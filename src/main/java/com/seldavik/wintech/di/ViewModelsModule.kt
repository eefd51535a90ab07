/*
 * Each entry binds a concrete view model to the ViewModel supertype under its class key. Dagger
 * merges the entries into one Map in each subcomponent that installs this module. Each @MainScope
 * screen therefore has its own map, while the auth screen's map gets its entry from AuthModule.
 */
package com.seldavik.wintech.di

import androidx.lifecycle.ViewModel
import com.seldavik.wintech.ui.customer.CustomerViewModel
import com.seldavik.wintech.ui.home.HomeViewModel
import com.seldavik.wintech.ui.make_quotation.MakeQuotationViewModel
import com.seldavik.wintech.ui.make_quotation.annexure.AnnexureViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds

/**
 * The view models that ViewModelProviderFactory makes: one @Binds @IntoMap @ViewModelKey line each.
 */
@Module
abstract class ViewModelsModule {

    /**
     * Declares the map so that it can be requested even in a component that adds no entries, where
     * it is then empty.
     */
    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(MakeQuotationViewModel::class)
    abstract fun bindMakeQuotationViewModel(viewModel: MakeQuotationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AnnexureViewModel::class)
    abstract fun bindAnnexureViewModel(viewModel: AnnexureViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(homeViewModel: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CustomerViewModel::class)
    abstract fun bindCustomerViewModel(customerViewModel: CustomerViewModel): ViewModel
}
