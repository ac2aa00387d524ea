/*
 * Two click listeners that both pass their provider and URL to the dashboard's openProviderUrl and
 * differ only in their type.
 */
package wallet

import android.view.View
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.dashboard.DashboardFragment

/** Opens the Guest Club marketplace of the provider. */
class GuestClubClickListener(
    private val fragment: DashboardFragment,
    private val provider: Provider,
    private val url: String
) : View.OnClickListener {
    /**
     * Each listener keeps a reference to the dashboard fragment for as long as the view holds the
     * listener.
     */
    override fun onClick(view: View) = fragment.openProviderUrl(provider, url)
}

/** Opens Comiteo's marketplace. */
class ComiteoClickListener(
    private val fragment: DashboardFragment,
    private val provider: Provider,
    private val url: String
) : View.OnClickListener {
    override fun onClick(view: View) = fragment.openProviderUrl(provider, url)
}
