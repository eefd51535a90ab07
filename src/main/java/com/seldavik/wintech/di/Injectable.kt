package com.seldavik.wintech.di

/**
 * A fragment that AppInjector injects when it is created.
 */
interface Injectable
