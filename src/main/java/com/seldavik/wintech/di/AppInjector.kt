/*
 * Sets up injection for fragments. init registers activity callbacks, and for each
 * FragmentActivity they register fragment callbacks that inject fragments marked Injectable. Call
 * init once from the Application before any activity is created, because only activities created
 * after registration are seen.
 */
package com.seldavik.wintech.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.seldavik.wintech.BaseApplication

/**
 * Injects every Injectable fragment from the application's injector when it is created, before
 * its view is made.
 */
object AppInjector {

    fun init(application: BaseApplication) {
        // Registered on the Application, so it fires for every activity created from now on.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only a FragmentActivity has a support FragmentManager, so other activities are
            // skipped.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        // Runs after the fragment's own onCreate returns, so injected fields are
                        // not yet set inside onCreate but are set before onCreateView. The true
                        // flag passed below also covers nested child fragments.
                        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                            // Fragments not marked Injectable are left alone.
                            if (f is Injectable) application.androidInjector().inject(f)
                        }
                    }, true
                )
            }

            // The remaining lifecycle events need no work.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
