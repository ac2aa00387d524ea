/*
 * Starts a provider token request when invoked and hands its result to OpenCadoProfileAction.
 */
package app.ui.listeners

import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment

class LoadProviderDataAction(private val profileUserFragment: ProfileUserFragment, private val provider: Provider, private val providerId: String) : () -> Unit {

    override fun invoke() {
        // The LiveData is watched with the fragment's view lifecycle and then stored in numberLd,
        // where OpenCadoProfileAction clears its observers on the first emission.
        val loadProviderData = profileUserFragment.profileViewModel.fetchProviderToken(provider)
        loadProviderData.observe(profileUserFragment.viewLifecycleOwner, OpenCadoProfileAction(profileUserFragment, providerId)::invoke)
        profileUserFragment.numberLd = loadProviderData
    }
}
