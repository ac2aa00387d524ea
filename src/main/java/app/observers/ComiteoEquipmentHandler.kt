package app.observers

import androidx.navigation.fragment.findNavController
import app.resources.ResourceIds
import fr.telrador.benefits.ui.addproduct.BimpliAddIntensiteamWebViewFragmentSso
import fr.telrador.benefits.ui.common.tools.buildIntensiteamUrl
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab

/**
 * The works council's provider token, once fetched: its marketplace opens signed in, in a custom
 * tab, and the app goes back to the dashboard; without a token, the technical error shows.
 */
class ComiteoEquipmentHandler(
    private val fragment: BimpliAddIntensiteamWebViewFragmentSso,
    private val providerUrl: String
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        // One token opens one tab
        fragment.liveData?.removeObservers(fragment.viewLifecycleOwner)
        if (token != null) {
            fragment.navigateToCustomTab(providerUrl.buildIntensiteamUrl(token))
            fragment.findNavController().navigate(ResourceIds.action_add_comiteo_to_dashboard)
        } else {
            fragment.makeAndShowTechnicalErrorSnackbar()
        }
    }
}
