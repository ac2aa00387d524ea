/*
 * Observes a provider-token LiveData. On an emission it first detaches the view owner's observers
 * from cadoUrl, so later emissions do not reopen the page. It then builds the profile URL from the
 * SSO URL and opens it in a custom tab. A null SSO URL only stops observing.
 */
package alerts

import fr.telrador.benefits.ui.common.tools.buildCadoProfileUrl
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment

internal class CadoProfileNavigator(
    private val fragment: AlertsFragment,
    private val profileId: String
) : (String?) -> Unit {

    override fun invoke(ssoUrl: String?) {
        fragment.cadoUrl?.removeObservers(fragment.viewLifecycleOwner)
        ssoUrl?.let {
            val url = profileId.buildCadoProfileUrl(it)
            fragment.navigateToCustomTab(
                url
            )
        }
    }
}
