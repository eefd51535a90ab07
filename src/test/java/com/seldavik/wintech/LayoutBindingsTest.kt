/*
 * Checks the generated data-binding mapper against the layout resources, inflating each mapped
 * layout under Robolectric.
 */
package com.seldavik.wintech

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every layout that DataBinderMapperImpl names inflates into its binding through DataBindingUtil. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingsTest {

    @Test
    fun mappedLayoutsInflateIntoTheirBindings() {
        val mapper = DataBinderMapperImpl()
        // Themed with AppTheme so that layouts using theme attributes can inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // Keeps each layout field whose "layout/<name>_0" tag the mapper knows; a result of 0
        // means the tag is unknown.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // The count is fixed, so adding or removing a bound layout means changing this number.
        assertEquals(99, layouts.size)
        for (field in layouts) {
            val id = field.getInt(null)
            assertEquals(id, mapper.getLayoutId("layout/${field.name}_0"))
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
            // Names map to binding classes from snake case to Pascal case: item_annexure gives
            // ItemAnnexureBindingImpl.
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals("com.seldavik.wintech.databinding.${name}BindingImpl", binding.javaClass.name)
            // getDataBinder, given the inflated root, must return the same class that
            // DataBindingUtil produced.
            assertEquals(binding.javaClass, mapper.getDataBinder(null, binding.root, id)!!.javaClass)
        }
        assertEquals(R.layout.activity_home, mapper.getLayoutId("layout/activity_home_0"))
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"))
        // BR id 2 must map to the name viewModel in both directions.
        assertEquals("viewModel", mapper.convertBrIdToString(2))
        assertEquals(2, BR.viewModel)
    }
}
