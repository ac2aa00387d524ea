/*
 * Handles the provider token for a clicked headline hit: it stops the fragment's token
 * observation, then opens the hit's URL in a custom tab, or shows a technical error snackbar when
 * the token is null.
 */
package jaltebex.scroll

import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.ui.common.tools.buildIntensiteamHitUrl
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab

class IntensiteamUrlCallback(
    private val fragment: NewsHeadlinesFragment,
    private val baseUrl: String,
    private val hit: CseHit
) : (String?) -> Unit {

    override fun invoke(token: String?) {

        // Removing the observers first means a later value from the same token LiveData cannot
        // open a second tab.
        fragment.urlLiveData?.removeObservers(fragment.viewLifecycleOwner)

        token?.let { fragment.navigateToCustomTab(baseUrl.buildIntensiteamHitUrl(it, hit)) }
            ?: run {
                fragment.makeAndShowTechnicalErrorSnackbar()
            }
    }
}
