/*
 * Handles one provider token answer for a tapped hit, opening the hit's link in a custom tab or
 * showing an error snackbar when the token is null.
 */
package app.cse.news

import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.ui.common.tools.buildIntensiteamHitUrl
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab

class HitUrlCallback(
    val fragment: NewsCseFragment,
    val baseUrl: String,
    val hit: CseHit
) : (String?) -> Unit {
    override fun invoke(subscriberToken: String?) {
        // Stops observing the token request on its first answer, so a later emission cannot open
        // the tab again.
        fragment.urlLiveData?.removeObservers(fragment.viewLifecycleOwner)
        if (subscriberToken != null) {
            fragment.navigateToCustomTab(baseUrl.buildIntensiteamHitUrl(subscriberToken, hit))
        } else {
            fragment.makeAndShowTechnicalErrorSnackbar()
        }
    }
}
