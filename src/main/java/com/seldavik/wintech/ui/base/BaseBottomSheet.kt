/*
 * Builds a reusable bottom sheet entirely from constructor arguments. These are the layout, the
 * theme applied in onCreate, cancelability, whether the sheet opens fully expanded, and the
 * callback that wires up the views.
 */
package com.seldavik.wintech.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that inflates layoutId through DataBindingUtil and hands the binding to viewBound
 * (sheet, binding, dialog, view) once its view exists.
 */
class BaseBottomSheet(
    @LayoutRes private val layoutId: Int,
    @StyleRes private val style: Int,
    isCancelable: Boolean = true,
    private val viewBound: (BaseBottomSheet, ViewDataBinding, Dialog?, View) -> Unit,
    private val isExpanded: Boolean = false
) : BottomSheetDialogFragment() {

    private lateinit var binding: ViewDataBinding

    init {
        // Applied at construction, before the fragment is shown, so the setting holds from the
        // first display.
        setCancelable(isCancelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog exists, and onCreate runs before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Without isExpanded the behavior keeps its default starting state.
        if (isExpanded) dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is set. dialog is the fragment's dialog and may be
        // null.
        viewBound(this, binding, dialog, view)
    }
}
