/*
 * Shows each AnnexureOptionData of a mutable list as an editable row and writes the user's edits
 * straight back into that same list, so getAnnexureOptionList returns the edited items. Binding a
 * row fills its three inputs, then attaches watchers that assign into list at the bound position.
 * Tapping a row's description area only fires the shared onItemClick callback.
 */
package com.seldavik.wintech.ui.make_quotation.annexure

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.wintech.databinding.ItemUpdateAnnexureOptionDataBinding
import com.seldavik.wintech.util.extension.convertDoubleToPlainString
import com.seldavik.wintech.util.toEditable

class UpdateAnnexureOptionsAdapter(var list: MutableList<AnnexureOptionData>) :
    RecyclerView.Adapter<UpdateAnnexureOptionsAdapter.ViewHolder>() {
    init {
        // Stable ids let RecyclerView match rows across changes by AnnexureOptionData.id instead
        // of by position, so two items sharing an id would be treated as the same row.
        setHasStableIds(true)
    }

    /**
     * Invoked with no arguments from any row's description tap, so the listener cannot tell which
     * row was tapped.
     */
    var onItemClick: (() -> Unit)? = null


    override fun getItemId(position: Int): Long {
        // The empty-list branch returns 0 instead of indexing an empty list; otherwise position
        // must be within the list's bounds.
        return if (list.isEmpty()) 0 else list[position].id
    }

    fun getAnnexureOptionList(): MutableList<AnnexureOptionData> {
        return list
    }

    inner class ViewHolder(var itemBinding: ItemUpdateAnnexureOptionDataBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        // The watchers of the row this holder showed last, taken off before it shows another row.
        private var titleWatcher: TextWatcher? = null
        private var quantityWatcher: TextWatcher? = null
        private var priceWatcher: TextWatcher? = null

        fun bind(position: Int, annexureOptionData: AnnexureOptionData) {

            itemBinding.apply {
                // These watchers still hold the previously bound position, so they are detached
                // before setText; left on, setText would fire them and overwrite that other item
                // with this item's values.
                inputTitle.removeTextChangedListener(titleWatcher)
                inputQuantity.removeTextChangedListener(quantityWatcher)
                inputPrice.removeTextChangedListener(priceWatcher)
                // A null title, qty or price passes null to setText, which leaves the field empty
                // instead of keeping the recycled row's old text.
                inputTitle.setText(annexureOptionData.title?.toEditable())
                inputQuantity.setText(annexureOptionData.qty?.convertDoubleToPlainString()?.toEditable())
                inputPrice.setText(annexureOptionData.price?.convertDoubleToPlainString()?.toEditable())

                // Each watcher captures position at bind time and keeps writing to that index
                // until the holder is bound again.
                titleWatcher = inputTitle.doAfterTextChanged {
                    // Blank input is not stored, so clearing the title field leaves the last
                    // non-blank title in the item.
                    if(!it.isNullOrBlank()) {
                        list[position].title = it.toString()
                    }
                }

                quantityWatcher = inputQuantity.doAfterTextChanged {
                    // Text that is empty or not a number becomes null, so "" or "abc" sets qty to
                    // null; price below follows the same rule.
                    list[position].qty = it.toString().toDoubleOrNull()
                }

                priceWatcher = inputPrice.doAfterTextChanged {
                    list[position].price = it.toString().toDoubleOrNull()
                }


                llDescription.setOnClickListener {
                    onItemClick?.let { click ->
                        click()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemUpdateAnnexureOptionDataBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
