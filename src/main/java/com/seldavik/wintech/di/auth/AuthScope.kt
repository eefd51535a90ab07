/*
 * Dagger scope that keeps one instance per auth subcomponent.
 */
package com.seldavik.wintech.di.auth

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthScope
