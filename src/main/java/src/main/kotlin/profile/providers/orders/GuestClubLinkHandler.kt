/*
 * Reacts to the value emitted by a provider token LiveData: a non-null value becomes an orders
 * URL, built from the provider code, opened in a custom tab, and null shows a technical error
 * snackbar.
 */
package profile.providers.orders

import fr.telrador.benefits.ui.common.tools.buildGuestClubOrdersUrl
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment

class GuestClubLinkHandler(
    private val fragment: ProvidersFragment,
    private val providerCode: String,
) : (String?) -> Unit {

    override fun invoke(orderId: String?) {
        // Detaches the fragment's observers from the stored title LiveData first, so a later
        // emission cannot open the tab or snackbar again.
        fragment.titleLiveData?.removeObservers(fragment.viewLifecycleOwner)
        if (orderId != null) {
            fragment.navigateToCustomTab(providerCode.buildGuestClubOrdersUrl(orderId))
        } else {
            fragment.makeAndShowTechnicalErrorSnackbar()
        }
    }
}
