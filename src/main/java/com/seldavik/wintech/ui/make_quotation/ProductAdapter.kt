/*
 * RecyclerView adapter that shows quotation products as rows, each with a "quantity * price ="
 * label and a total formatted in the selected currency locale. Row taps, remove taps and transfer
 * taps go to ProductClickListener with that row's product. Reorder mode and the transfer flag
 * choose which controls each row shows. Replacing the list or the locale rebinds every row, while
 * moveItem reorders the backing list without notifying.
 */
package com.seldavik.wintech.ui.make_quotation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.wintech.databinding.ItemProductInfoBinding
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.util.CurrencyUtils
import com.seldavik.wintech.util.extension.convertDoubleToPlainString
import com.seldavik.wintech.util.hide
import com.seldavik.wintech.util.show
import com.seldavik.wintech.util.titlecaseFirstCharIfItIsLowercase
import java.util.Collections
import java.util.Locale

class ProductAdapter(
    var list: List<Product>,
    private var selectedCurrencyLocale: Locale?,
    val clickListener: ProductClickListener,
    val shouldDisplayTransferProductOption: Boolean = false
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * Read only inside binds, so a change shows only on rows bound afterwards, for example after
     * notifyDataSetChanged.
     */
    var isReorderItemEnabled = false

    init {
        // set id as Stable
        setHasStableIds(true)
    }

    /**
     * Stable ids come from the product id, so product ids should be unique within the list for
     * RecyclerView to match rows correctly.
     */
    override fun getItemId(position: Int): Long {
        return if (list.isEmpty()) {
            0
        } else {
            list[position].id
        }
    }

    inner class ViewHolder(var itemBinding: ItemProductInfoBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun binds(product: Product) {
            itemBinding.tvProductName?.setText(product.name)

            product.category?.let { category ->
                itemBinding.tvQuotationCategory.setText(
                    category.name?.titlecaseFirstCharIfItIsLowercase()
                )
            }

            // A missing quantity or price counts as 1.0. For example, quantity 2 and price 4.5
            // give 9.0, and quantity null with price 4.5 gives 4.5.
            val quantity = product.quantity?.toDouble() ?: 1.0

            val totalPrice =
                quantity * (product.price ?: 1.0)

            itemBinding.llQuotationProductSubTotal?.hide()
            itemBinding.llQuotationProductGst?.hide()

            // The label ends with " = " because the total is shown in the separate text view set
            // below.
            itemBinding.labelAmountCalculation.setText(
                StringBuffer(
                    "${product.quantity?.convertDoubleToPlainString()} * ${
                        CurrencyUtils.numberToCurrencyStringWithFraction(
                            product.price,
                            locale = selectedCurrencyLocale
                        )
                    }"
                ).append(" = ")
            )

            itemBinding.tvQuotationProductTotalPrice.setText(
                StringBuffer(
                    CurrencyUtils.numberToCurrencyStringWithFraction(
                        totalPrice,
                        locale = selectedCurrencyLocale
                    )
                )
            )

            // In reorder mode the drag handle takes the place of the remove icon, so a row never
            // shows both.
            if (isReorderItemEnabled) {
                itemBinding.imgDragHandle.show()
                itemBinding.ivQuotationProductRemove.hide()
            } else {
                itemBinding.imgDragHandle.hide()
                itemBinding.ivQuotationProductRemove.show()
            }

            if (shouldDisplayTransferProductOption) {
                itemBinding.btnTransferToMain.show()
            } else {
                itemBinding.btnTransferToMain.hide()
            }

            // click listeners
            itemBinding.btnTransferToMain.setOnClickListener {
                clickListener.onTransferClick(product)
            }
            // Listeners are set again on every bind, so a recycled row reports the product it now
            // shows.
            itemBinding.root.setOnClickListener {
                clickListener.onProductClick(product)
            }
            itemBinding.ivQuotationProductRemove?.setOnClickListener {
                clickListener.onProductCloseClick(product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemProductInfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.binds(list[position])

    /**
     * Swaps the whole list and rebinds every row, with no item-level animation.
     */
    fun updateProductList(productList: ArrayList<Product>) {
        list = productList
        notifyDataSetChanged()
    }

    /**
     * Swaps in place, so the list must be mutable at runtime or Collections.swap throws. The
     * adapter is not notified here, so the caller has to report the move.
     */
    fun moveItem(from: Int, to: Int) {
        Collections.swap(list, from, to)
    }

    interface ProductClickListener {
        fun onProductClick(product: Product)
        fun onProductCloseClick(product: Product)
        fun onTransferClick(product: Product)
    }

    /**
     * Rebinds all rows so every price and total is formatted again with the new locale.
     */
    fun updateLocale(currentLocale: Locale) {
        selectedCurrencyLocale = currentLocale
        notifyDataSetChanged()
    }
}
