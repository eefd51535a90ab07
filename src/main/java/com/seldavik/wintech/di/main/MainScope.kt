/*
 * Dagger scope: marked bindings are built once per component carrying it.
 */
package com.seldavik.wintech.di.main

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MainScope
