/*
 * Keeps a single footer row whose spinner follows one flag. updateFooter sets the flag and rebinds
 * only that row.
 */
package com.seldavik.wintech.ui.quotation.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.wintech.databinding.ItemFooterBinding

/** One row under a paged list: a spinner until the last page has come. */
class FooterAdapter : RecyclerView.Adapter<FooterAdapter.FooterViewHolder>() {

    /**
     * Starts false, so a new footer shows the spinner.
     */
    private var isQueryExhausted = false

    class FooterViewHolder(val binding: ItemFooterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The count stays at one row even when the query is exhausted; the row only hides its spinner.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FooterViewHolder(ItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no space in the row.
        holder.binding.progressBar.visibility = if (isQueryExhausted) View.GONE else View.VISIBLE
    }

    fun updateFooter(isQueryExhausted: Boolean) {
        this.isQueryExhausted = isQueryExhausted
        notifyItemChanged(0)
    }
}
