/*
 * Opens a custom tab for the emitted token value, picking one of two URL builders from the
 * ordersScreen flag held by the fragment's view model, and shows a technical error snackbar when
 * the value is null.
 */
package profile.providers.orders

import fr.telrador.benefits.ui.common.tools.buildCadoOrdersUrl
import fr.telrador.benefits.ui.common.tools.buildCadoUrl
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment

class OrdersLinkHandler(
    private val fragment: ProvidersFragment,
    private val providerCode: String,
) : (String?) -> Unit {

    override fun invoke(orderId: String?) {
        // Detaches the observers from the subtitle LiveData before anything else, so repeated
        // emissions do not reopen the tab.
        fragment.subtitleLiveData?.removeObservers(fragment.viewLifecycleOwner)
        if (orderId != null) {
            // When ordersScreen is true, the orders-page URL is built; when it is false, the other
            // URL is built from the same code and value.
            val url = if (fragment.bimpliViewModel.ordersScreen) {
                providerCode.buildCadoOrdersUrl(orderId)
            } else {
                providerCode.buildCadoUrl(orderId)
            }
            fragment.navigateToCustomTab(url)
        } else {
            fragment.makeAndShowTechnicalErrorSnackbar()
        }
    }
}
