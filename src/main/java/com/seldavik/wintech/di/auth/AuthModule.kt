/*
 * Bindings for the auth subcomponent. The @AuthScope ones are created once per auth screen, while
 * the view-model entry is unscoped.
 */
package com.seldavik.wintech.di.auth

import androidx.lifecycle.ViewModel
import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.di.ViewModelKey
import com.seldavik.wintech.repository.auth.AuthRepository
import com.seldavik.wintech.repository.auth.AuthRepositoryImpl
import com.seldavik.wintech.ui.auth.AuthViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Installed with the auth activity's subcomponent: the auth repository and its view model. */
@Module
object AuthModule {

    /**
     * Sets this client on the shared builder before build(). create then returns a generated
     * object that implements MainApiService.
     */
    @AuthScope
    @Provides
    @JvmStatic
    fun provideMainApiService(retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): MainApiService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(MainApiService::class.java)
    }

    @AuthScope
    @Provides
    @JvmStatic
    fun provideAuthRepository(authRepositoryImpl: AuthRepositoryImpl): AuthRepository = authRepositoryImpl

    /**
     * Unscoped, so every time the map is built it holds a fresh AuthViewModel.
     */
    @Provides
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    @JvmStatic
    fun provideAuthViewModel(authViewModel: AuthViewModel): ViewModel = authViewModel
}
