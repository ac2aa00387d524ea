package app.storelocator

import fr.telrador.benefits.ui.common.tools.switchVisibility
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment

/**
 * Shows the refresh area button only while a search in the visible area is possible
 */
class RefreshAreaButtonVisibility(
    val merchantsFragment: MerchantsFragment
) : (Any) -> Unit {
    /**
     * Any non-Boolean value throws here, and binding!! throws once the view binding is null.
     */
    override fun invoke(canSearchInArea: Any) {
        (canSearchInArea as Boolean).also {
            switchVisibility(it, merchantsFragment.binding!!.merchantsRefreshAreaButton)
        }
    }
}
