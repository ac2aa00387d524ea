package app.storelocator

import android.view.View

/** A merchant's row was tapped: it becomes the selected row and the merchant is shown. */
internal class MerchantClickListener(
    private val adapter: MerchantsAdapter,
    private val item: MerchantsAdapter.MerchantItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        val previous = adapter.selectedItem
        adapter.selectedItem = item
        previous?.let { adapter.notifyItemChanged(adapter.items.indexOf(it)) }
        adapter.notifyItemChanged(adapter.items.indexOf(item))
        adapter.onMerchantClick(item.merchant)
    }
}
