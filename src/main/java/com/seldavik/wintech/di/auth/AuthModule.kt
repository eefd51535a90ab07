package com.seldavik.wintech.di.auth

import androidx.lifecycle.ViewModel
import com.seldavik.wintech.di.ViewModelKey
import com.seldavik.wintech.repository.auth.AuthRepository
import com.seldavik.wintech.repository.auth.AuthRepositoryImpl
import com.seldavik.wintech.ui.auth.AuthViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/** Installed with the auth activity's subcomponent: the auth repository and its view model. */
@Module
abstract class AuthModule {

    @AuthScope
    @Binds
    abstract fun bindAuthRepository(authRepositoryImpl: AuthRepositoryImpl): AuthRepository

    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    abstract fun bindAuthViewModel(authViewModel: AuthViewModel): ViewModel
}
