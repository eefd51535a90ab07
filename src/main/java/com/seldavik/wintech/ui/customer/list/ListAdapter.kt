/*
 * Adapts a shared list of customers for a RecyclerView and can append one footer row after them.
 * View type 0 is a customer row and type 1 is the footer, chosen only by comparing the position
 * with the list size. Callers replace the list with updateList, append pages with addAll, and add
 * or remove the footer around page loads. Taps on a row or on its edit icon go to the listener.
 */
package com.seldavik.wintech.ui.customer.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.seldavik.wintech.databinding.ItemCustomerInfoBinding
import com.seldavik.wintech.databinding.ItemFooterBinding
import com.seldavik.wintech.models.AuthUser
import com.seldavik.wintech.models.Customer

/** The customer rows, then a loading row while more pages may come. */
class ListAdapter(
    activity: Activity,
    private var authUser: AuthUser?,
    private val list: ArrayList<Customer>,
    requestManager: RequestManager,
    private val listener: CustomerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface CustomerListener {
        fun onCustomerListClick(customer: Customer)
        fun onEditCustomerClick(customer: Customer)
    }

    /**
     * Whether the footer row counts as an item; when present, it always sits at index list.size.
     */
    private var isLoadingAdded = false

    class CustomerViewHolder(val binding: ItemCustomerInfoBinding) : RecyclerView.ViewHolder(binding.root)

    class LoadingViewHolder(binding: ItemFooterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = list.size + if (isLoadingAdded) 1 else 0

    /**
     * Example: with 3 customers and the footer, getItemCount is 4 and position 3 is type 1.
     */
    override fun getItemViewType(position: Int): Int = if (position < list.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) CustomerViewHolder(ItemCustomerInfoBinding.inflate(inflater, parent, false))
        else LoadingViewHolder(ItemFooterBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has nothing to bind.
        val binding = (holder as? CustomerViewHolder)?.binding ?: return
        val customer = list[position]
        binding.tvCustomerName.text = customer.name
        // Null fields are skipped, so a customer with only an email and a country shows "email ·
        // country".
        binding.tvCustomerDetail.text = listOfNotNull(customer.email, customer.phone, customer.country).joinToString(" · ")
        binding.root.setOnClickListener { listener.onCustomerListClick(customer) }
        binding.ivCustomerEdit.setOnClickListener { listener.onEditCustomerClick(customer) }
    }

    fun setAuthUser(authUser: AuthUser) {
        this.authUser = authUser
        notifyDataSetChanged()
    }

    fun updateList(list: MutableList<Customer>) {
        this.list.clear()
        this.list.addAll(list)
        // A full replace also drops the footer.
        isLoadingAdded = false
        notifyDataSetChanged()
    }

    fun addAll(list: MutableList<Customer>) {
        val start = this.list.size
        this.list.addAll(list)
        // Example: with 10 rows and 5 new ones, positions 10 to 14 are inserted, and a footer that
        // is present moves down behind them.
        notifyItemRangeInserted(start, list.size)
    }

    fun addLoadingFooter() {
        if (!isLoadingAdded) {
            isLoadingAdded = true
            notifyItemInserted(list.size)
        }
    }

    fun removeLoadingFooter() {
        if (isLoadingAdded) {
            isLoadingAdded = false
            notifyItemRemoved(list.size)
        }
    }
}
