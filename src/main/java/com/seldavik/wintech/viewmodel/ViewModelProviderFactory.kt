/*
 * Creates view models from an injected map that links each view-model class to its provider.
 */
package com.seldavik.wintech.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelProviderFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact class is looked up; a class missing from the map throws.
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("unknown view model class $modelClass")
        // The cast is unchecked. It holds as long as each key's provider builds that same class.
        return creator.get() as T
    }
}
