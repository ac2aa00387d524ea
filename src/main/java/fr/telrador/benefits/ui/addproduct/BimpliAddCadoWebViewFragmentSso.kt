/*
 * Builds the add-product page path, appending card code and partial PAN from the navigation
 * arguments only when each is non-null and non-empty, and handles how the page ends. Closing pops
 * back to the dashboard and refreshes the activity, while success navigates to the dashboard
 * through a navigation action. Neither path touches shared user data.
 */
package fr.telrador.benefits.ui.addproduct

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.observers.CadoAddViewModel
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import app.ui.base.Refreshable as BottomNavigationHandler
import app.resources.ResourceIds
import app.benefits.navigation.BimpliWebFragment

class BimpliAddCadoWebViewFragmentSso : BimpliWebFragment() {

    private val viewModel:CadoAddViewModel by navArgs()

    override fun getAuthUrl(): String {
        val value = viewModel.cardCode
        var url = "/dashboard/add-product/cado"

        if(!value.isNullOrEmpty()){
            url += "&cardCode=${viewModel.cardCode}"
        }

        val value1 = viewModel.partialPan
        if(!value1.isNullOrEmpty()){
            url += "&partialPan=${viewModel.partialPan}"
        }

        return url
    }

    override fun onCloseRequested() {
        findNavController().popBackStack(ResourceIds.navigation_dashboard, false)
        (requireActivity() as BottomNavigationHandler).refresh()
        if(viewModel.finished) {
            hideProgress()
            (requireActivity() as BenefitsNavigationActivity).resetAndLoadEquipment()
        }
    }

    override fun onSuccess() {
        findNavController().navigate(ResourceIds.action_add_cado_to_dashboard)
        // Progress is hidden and equipment reloaded only when the navigation arguments mark the
        // flow finished; the host must be a BenefitsNavigationActivity or the cast throws.
        if(viewModel.finished) {
            hideProgress()
            (requireActivity() as BenefitsNavigationActivity).resetAndLoadEquipment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
