package app.ui.listeners

import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.ui.common.tools.buildIntensiteamProfileUrl
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment

/**
 * Loads the user profile for a given provider and navigates to the IntensiTeam profile in a custom tab.
 *
 * @param fragment The ProfileUserFragment that triggers the navigation.
 * @param provider The provider for which to load the profile.
 * @param userId The user ID to include in the profile URL.
 */
class ProviderProfileLoader(
    private val fragment: ProfileUserFragment,
    private val provider: Provider,
    private val userId: String
) : () -> Unit {

    override fun invoke() {
        // The returned LiveData is kept on the fragment so the observer below can reach it and
        // detach it.
        fragment.emailLd =
            fragment.profileViewModel.fetchProviderToken(
                provider
            ).apply {
                // Every observer is removed on the first value, so one invoke opens at most one
                // tab. A null url stops the wait without navigating.
                observe(fragment.viewLifecycleOwner) { url ->
                    fragment.emailLd?.removeObservers(fragment.viewLifecycleOwner)
                    url?.let { profileUrl ->
                        fragment.navigateToCustomTab(userId.buildIntensiteamProfileUrl(profileUrl))
                    }
                }
            }
    }
}
