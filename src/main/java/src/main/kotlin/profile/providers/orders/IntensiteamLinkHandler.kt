/*
 * Turns the emitted token value into an orders URL built from the provider code and opens it in a
 * custom tab, or shows a technical error snackbar when the value is null.
 */
package profile.providers.orders

import fr.telrador.benefits.ui.common.tools.buildIntensiteamOrdersUrl
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment

class IntensiteamLinkHandler(
    private val fragment: ProvidersFragment,
    private val providerCode: String,
) : (String?) -> Unit {

    override fun invoke(orderId: String?) {
        // Removing the observers from the stored summary LiveData before acting means one emission
        // leads to at most one tab or snackbar.
        fragment.summaryLiveData?.removeObservers(fragment.viewLifecycleOwner)
        if (orderId != null) {
            fragment.navigateToCustomTab(
                providerCode.buildIntensiteamOrdersUrl(orderId)
            )
        } else {
            fragment.makeAndShowTechnicalErrorSnackbar()
        }
    }
}
