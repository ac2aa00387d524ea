/*
 * Shows the add-product web page at a fixed path. When the page is closed before the flow is
 * finished, it reloads provider equipment through the activity-scoped ProviderEquipmentViewModel
 * while showing a progress dialog held in DialogHolder. The view model's show-dialog, request and
 * dismiss events are observed against the view lifecycle, and a completed equipment load passes
 * the provider data to ComiteoProviderHandler. Success navigates to the dashboard, and in either
 * path a finished flow hides progress and has the activity reload equipment.
 */
package fr.telrador.benefits.ui.addproduct

import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.observers.IntensiteamAddViewModel
import dialog.DialogHolder
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import app.ui.base.ListViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.resources.ResourceIds
import app.wallet.ProviderEquipmentViewModel
import app.wallet.ProviderEquipmentViewModel.RequestType
import app.benefits.navigation.BimpliWebFragment

class BimpliAddIntensiteamWebViewFragmentSso : BimpliWebFragment() {

    var liveData: LiveData<String>? = null

    companion object {
        private const val pageUrl = "/dashboard/add-product/comiteo"
        private const val INITIAL_VALUE = 0
    }

    val activityViewModel: ProviderEquipmentViewModel by activityViewModel()
    private val intensiteamViewModel: IntensiteamAddViewModel by navArgs()
    /**
     * Guards against adding the same observers twice while one view exists. It is reset in
     * onDestroyView so that a recreated view registers them again.
     */
    private var observing = false

    override fun getAuthUrl(): String {
        return pageUrl
    }

    override fun onCloseRequested() {
        // Observers are registered only once per view
        if (!observing) {
            activityViewModel.showDialogEvent.observe(viewLifecycleOwner) {
                DialogHolder.showProgressDialog(requireContext())
            }

            // Any request result closes and clears the shared progress dialog, but only an
            // equipment load goes on to observe the provider data.
            activityViewModel.requestEvent.observe(viewLifecycleOwner) {
                if (DialogHolder.progressDialog?.isShowing == true) {
                    DialogHolder.progressDialog?.dismiss()
                }
                DialogHolder.progressDialog = null
                if (it == RequestType.EQUIPMENT_LOAD) {
                    activityViewModel.comiteoProvider.observe(
                        viewLifecycleOwner,
                        ComiteoProviderHandler(this)
                    )
                }
            }

            activityViewModel.dismissEvent.observe(viewLifecycleOwner) {
                if (DialogHolder.progressDialog?.isShowing == true) {
                    DialogHolder.progressDialog?.dismiss()
                }
                DialogHolder.progressDialog = null
            }

            observing = true
        }

        // Observers are registered before this point so that the events raised by loadEquipments
        // are caught.
        if (intensiteamViewModel.finished) {
            hideProgress()
            (requireActivity() as BenefitsNavigationActivity).resetAndLoadEquipment()
        } else {
            activityViewModel.loadEquipments()
        }
    }

    override fun onSuccess() {
        findNavController().navigate(ResourceIds.action_add_comiteo_to_dashboard)

        if (intensiteamViewModel.finished) {
            hideProgress()
            (requireActivity() as BenefitsNavigationActivity).resetAndLoadEquipment()
        }
    }

    override fun onDestroyView() {
        // Drops observers tied to this view before it goes away, so none outlive the view
        // lifecycle owner.
        liveData?.removeObservers(viewLifecycleOwner)
        liveData = null
        observing = false
        super.onDestroyView()
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(activityViewModel)
    }
}
