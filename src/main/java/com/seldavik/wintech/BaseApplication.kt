/*
 * Application class that builds the Dagger component and stores it in appComponent; its companion
 * holds the signed-in user for the whole process.
 */
package com.seldavik.wintech

import com.seldavik.wintech.di.AppComponent
import com.seldavik.wintech.di.AppInjector
import com.seldavik.wintech.di.DaggerAppComponent
import com.seldavik.wintech.models.AuthUser

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class BaseApplication : DaggerApplication() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // super.onCreate() has already called applicationInjector, so appComponent is set by this
        // point.
        AppInjector.init(this)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this).also { appComponent = it }

    companion object {

        /** The signed-in user of this process. */
        @Volatile
        var authUser: AuthUser? = null
            private set

        fun setAuthUserInstance(user: AuthUser) {
            authUser = user
        }
    }
}
