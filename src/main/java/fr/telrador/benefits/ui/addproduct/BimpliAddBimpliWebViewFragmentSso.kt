/*
 * Builds the relative path for the add-product web page and handles how that page ends. Card
 * number and validity from the navigation arguments are appended only when present. Both closing
 * and success clear the user data on the activity-scoped UserIdViewModel and pop back to the
 * dashboard, and closing also refreshes the activity. If the arguments mark the flow finished,
 * both paths hide progress and have the activity reload equipment.
 */
package fr.telrador.benefits.ui.addproduct

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.observers.BimpliAddViewModel
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import app.ui.base.Refreshable as BottomNavigationHandler
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.resources.ResourceIds
import lambda.UserIdViewModel
import app.benefits.navigation.BimpliWebFragment

class BimpliAddBimpliWebViewFragmentSso : BimpliWebFragment() {

    private val viewModel:BimpliAddViewModel by navArgs()

    override fun getAuthUrl(): String {
        val value = viewModel.cardNumber
        var url = "/dashboard/add-product/jaltebex"

        // A null or empty value adds nothing; for example, card number 123 with no validity yields
        // the base path plus &cardNumber=123.
        if(!value.isNullOrEmpty()){
            url += "&cardNumber=${viewModel.cardNumber}"
        }

        val value1 = viewModel.validity
        if(!value1.isNullOrEmpty()){
            url += "&validity=${viewModel.validity}"
        }

        return url
    }

    override fun onCloseRequested() {
        activityViewModel.userRepository.data = null
        findNavController().popBackStack(ResourceIds.navigation_dashboard, false)
        (requireActivity() as BottomNavigationHandler).refresh()
        if(viewModel.finished) {
            hideProgress()
            (requireActivity() as BenefitsNavigationActivity).resetAndLoadEquipment()
        }
    }

    override fun onSuccess() {
        activityViewModel.userRepository.data = null
        findNavController().popBackStack(ResourceIds.navigation_dashboard, false)
        if(viewModel.finished) {
            hideProgress()
            (requireActivity() as BenefitsNavigationActivity).resetAndLoadEquipment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val activityViewModel: UserIdViewModel by activityViewModel()
}
