/*
 * Root Dagger graph, made once from the Application through Factory. It injects BaseApplication,
 * and it exposes the database, the session manager and MainComponent to code that is not injected.
 * Each call to mainComponent() creates a new subcomponent, so its @MainScope repositories are not
 * shared between calls.
 */
package com.seldavik.wintech.di

import android.app.Application
import com.seldavik.wintech.BaseApplication
import com.seldavik.wintech.di.main.MainComponent
import com.seldavik.wintech.persistance.AppDatabase
import com.seldavik.wintech.session.SessionManager
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class, ActivityBuildersModule::class])
interface AppComponent : AndroidInjector<BaseApplication> {

    /** The @MainScope graph for callers that are no activity or fragment. */
    fun mainComponent(): MainComponent

    fun appDatabase(): AppDatabase

    /**
     * Same single instance that injected classes receive.
     */
    fun sessionManager(): SessionManager

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }
}
