/*
 * Shows the chosen terms and conditions in a RecyclerView, one row per term with its title and a
 * remove control. A tap on remove only passes the term to the listener, which decides what to
 * delete. The shown rows change only through updateTermList. Row identity comes from each term's
 * id.
 */
package com.seldavik.wintech.ui.make_quotation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.wintech.databinding.ItemSelectedTermAndConditionBinding
import com.seldavik.wintech.models.TermsAndConditions

class SelectedTermsAdapter(
    var list: ArrayList<TermsAndConditions>,
    var clickListener: SelectedTermClickLister
) : RecyclerView.Adapter<SelectedTermsAdapter.ViewHolder>() {

    init {
        // Stable ids make RecyclerView match rows by getItemId, so ids should be unique within the
        // list.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemSelectedTermAndConditionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return if (list.isEmpty()) 0 else list[position].id
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    fun updateTermList(termList: ArrayList<TermsAndConditions>) {
        // The adapter keeps the caller's list, not a copy, and redraws every row with no diffing.
        this.list = termList
        notifyDataSetChanged()
    }

    inner class ViewHolder(var itemBinding: ItemSelectedTermAndConditionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun binds(term: TermsAndConditions) {
            itemBinding.labelTermTitle.text = term.title
            // The safe call skips the listener when this layout has no remove view.
            itemBinding.ivTermRemove?.setOnClickListener {
                clickListener.onDeleteTermClick(term)
            }
        }
    }

    interface SelectedTermClickLister {
        fun onDeleteTermClick(term: TermsAndConditions)
    }
}
