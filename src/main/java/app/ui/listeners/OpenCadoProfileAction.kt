/*
 * Handles the phone number from the provider token request and opens the provider's profile page
 * in a custom tab.
 */
package app.ui.listeners

import fr.telrador.benefits.ui.common.tools.buildCadoProfileUrl
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment

class OpenCadoProfileAction(private val profileUserFragment: ProfileUserFragment, private val providerId: String) : (String?) -> Unit {

    override fun invoke(phoneNumber: String?) {
        // Observers are removed first, so each request opens at most one tab, even if it emits
        // null.
        profileUserFragment.numberLd?.removeObservers(profileUserFragment.viewLifecycleOwner)
        // A null number opens nothing; otherwise the URL is built from providerId and the number.
        if (phoneNumber != null) {
            profileUserFragment.navigateToCustomTab(providerId.buildCadoProfileUrl(phoneNumber))
        }
    }
}
