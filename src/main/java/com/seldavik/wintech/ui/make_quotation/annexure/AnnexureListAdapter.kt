/*
 * Binds annexure rows from two lists: the full list and the list currently shown, which a search
 * can narrow. updateList replaces both lists, while filterList changes only the shown one. Each
 * row's Update button hands its position and data to the listener. updateItem then writes the
 * edited data back into the shown list at that position.
 */
package com.seldavik.wintech.ui.make_quotation.annexure

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.wintech.databinding.ItemAnnexureBinding
import com.seldavik.wintech.util.extension.convertDoubleToPlainString

/**
 * Shows the annexures that match the search; getList() always gives the whole list.
 */
class AnnexureListAdapter(
    private var list: MutableList<AnnexureData>,
    private val listener: EventListener
) : RecyclerView.Adapter<AnnexureListAdapter.ViewHolder>() {

    /**
     * Starts as the same object as list, so until filterList runs, changes made through updateItem
     * also reach getList.
     */
    private var shownList: MutableList<AnnexureData> = list

    interface EventListener {
        fun onUpdateButtonClick(position: Int, annexureData: AnnexureData)
    }

    fun updateList(list: List<AnnexureData>) {
        // Copied, so later changes to the caller's list do not reach the adapter.
        this.list = ArrayList(list)
        shownList = this.list
        notifyDataSetChanged()
    }

    fun filterList(list: MutableList<AnnexureData>) {
        shownList = list
        notifyDataSetChanged()
    }

    fun updateItem(position: Int, annexureData: AnnexureData) {
        // The position counts in the shown list, the one the row was bound from.
        shownList[position] = annexureData
        notifyItemChanged(position)
    }

    fun getList(): List<AnnexureData> = ArrayList(list)

    inner class ViewHolder(private val itemBinding: ItemAnnexureBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(annexureData: AnnexureData) {
            itemBinding.tvAnnexureTitle.text = annexureData.title
            // A null isSelected shows as unchecked.
            itemBinding.cbSelected.isChecked = annexureData.isSelected == true
            // Only options with both qty and price are listed, one per line. For example, qty 2.0
            // and price 450.0 give "title: 2 × 450". With null options the text is set to null.
            itemBinding.tvAnnexureOptions.text = annexureData.options
                ?.filter { it.qty != null && it.price != null }
                ?.joinToString("\n") {
                    "${it.title}: ${it.qty?.convertDoubleToPlainString()} × ${it.price?.convertDoubleToPlainString()}"
                }
            itemBinding.btnUpdate.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it gives the row's current
                // place, not the place it had when bound.
                listener.onUpdateButtonClick(bindingAdapterPosition, annexureData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemAnnexureBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(shownList[position])

    override fun getItemCount(): Int = shownList.size
}
