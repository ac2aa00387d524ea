/*
 * Requests the provider's access token and observes the returned LiveData with CadoUrlObserver for
 * the fragment's view lifetime.
 */
package app.wallet

import androidx.lifecycle.Observer
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.dashboard.DashboardFragment

/**
 * Fetches the provider access token and opens the matching Cado url
 */
internal class ProviderDataLoader(
    private val fragment: DashboardFragment,
    private val provider: Provider,
    private val cadoParam: String
) : () -> Unit {

    override fun invoke() {
        fragment.sessionViewModel
            .fetchProviderToken(provider)
            .also {
                it.observe(
                    fragment.viewLifecycleOwner,
                    Observer(CadoUrlObserver(
                        fragment,
                        cadoParam
                    ))
                )
                // Kept on the fragment so that CadoUrlObserver can remove its observers after the
                // first value.
                fragment.cadoUrlLiveData = it
            }
    }
}
