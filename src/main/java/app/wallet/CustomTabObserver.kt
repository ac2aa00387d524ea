/*
 * Handles one CESU URL emission: it removes every observer of the fragment's CESU LiveData, then
 * opens the URL in a custom tab or, on null, resets the CESU cards.
 */
package app.wallet

import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.dashboard.DashboardFragment

/**
 * Opens the CESU url in a custom tab
 */
internal class CustomTabObserver(
    private val fragment: DashboardFragment
) : (String?) -> Unit {

    override fun invoke(url: String?) {
        fragment.cesuUrlLiveData?.removeObservers(fragment.viewLifecycleOwner)
        when {
            url != null -> fragment.navigateToCustomTab(url)
            else -> fragment.cardsAdapter.setCesuCards()
        }
    }
}
