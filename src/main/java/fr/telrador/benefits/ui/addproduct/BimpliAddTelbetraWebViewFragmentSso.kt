/*
 * Loads the telbetra add-product path in a web view. Success and a close request both end in the
 * same finish routine. That routine clears the cache, reloads equipments and goes to the
 * dashboard. In blocking mode it also hides progress and has the host activity reset and load
 * equipment again.
 */
package fr.telrador.benefits.ui.addproduct

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.telrador.benefits.R
import app.observers.BimpliAddTelbetraWebViewFragmentSsoArgs
import app.ui.base.ListViewModel
import app.wallet.ProviderEquipmentViewModel
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.common.tools.eraseCache
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.telbetra.TelbetraViewModel
import app.benefits.navigation.BimpliWebFragment

class BimpliAddTelbetraWebViewFragmentSso : BimpliWebFragment() {

    private val telbetraViewModel by activityViewModel<TelbetraViewModel>()
    private val equipmentViewModel by activityViewModel<ProviderEquipmentViewModel>()
    /**
     * telbetraPath is read at call time; a call made before this class's initializers run would
     * return null.
     */
    override fun getAuthUrl(): String = telbetraPath
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(telbetraViewModel, equipmentViewModel)
    private val telbetraPath = "/dashboard/add-product/telbetra"
    private val args: BimpliAddTelbetraWebViewFragmentSsoArgs by navArgs()

    override fun onSuccess() {
        finishAddTelbetra()
    }

    override fun onCloseRequested() {
        finishAddTelbetra()
    }

    /**
     * Clearing the cache and reloading equipments happen before navigating, so the dashboard is
     * reached with a reload already requested.
     */
    private fun finishAddTelbetra() {
        requireContext().eraseCache()
        equipmentViewModel.loadEquipments()
        findNavController().navigate(R.id.action_add_telbetra_to_dashboard)
        // The blocking branch casts the host activity, so it throws if the host is not a
        // BenefitsNavigationActivity.
        if (args.isBlocking) {
            hideProgress()
            (requireActivity() as BenefitsNavigationActivity).resetAndLoadEquipment()
        }
    }
}
