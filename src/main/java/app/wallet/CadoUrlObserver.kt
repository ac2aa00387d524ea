/*
 * Reacts to a provider token by opening the Cado URL built from it in a custom tab, or by
 * restoring the Cado cards when the token is null.
 */
package app.wallet

import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.common.tools.buildCadoUrl
import fr.telrador.benefits.ui.dashboard.DashboardFragment

internal class CadoUrlObserver(
    private val fragment: DashboardFragment,
    private val cadoParam: String
) : (String?) -> Unit {

    override fun invoke(url: String?) {
        // Detaching first means only the first emission is handled.
        fragment.cadoUrlLiveData?.removeObservers(fragment.viewLifecycleOwner)

        url?.also { token ->
            fragment.navigateToCustomTab(cadoParam.buildCadoUrl(token))
        } ?: fragment.cardsAdapter.setCadoCards()
    }
}
