/*
 * Shows a request screen for a physical card, using the address from the employee record and a
 * button that opens an address-editing destination. setupListeners loads the employee through
 * PhysicalCardViewModel and seeds the activity-scoped AddressViewModel with that address only if
 * it holds none yet, then attaches an AddressObserver to the address stream. A
 * REQUEST_PHYSICAL_CARD success event navigates to the result screen. While listState contains
 * that action, a dialog from DialogHolder is shown, and it is dismissed otherwise. Because the
 * address view model outlives this view, an address set there is kept when the view is rebuilt and
 * is not overwritten by the employee's.
 */
package fr.telrador.benefits.ui.card.ecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import address.AddressViewModel
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentRequestPhysicalCardBinding as ButtonDialogBinding
import dialog.DialogHolder
import app.benefits.navigation.EmployeeViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.physicalcard.AddressObserver
import app.physicalcard.PhysicalCardViewModel
import app.physicalcard.PhysicalCardViewModel.PhysicalCardAction
import app.resources.ResourceIds

class RequestPhysicalCardFragment : BaseAuthenticationFragment() {
    var binding: ButtonDialogBinding? = null

    val viewModel by viewModel<PhysicalCardViewModel>()

    // Scoped to the host activity
    val addressViewModel by activityViewModel<AddressViewModel>()

    override fun bindViews() {
        // Opens the address destination with an empty Bundle of arguments.
        binding!!.btModifyAddress.setOnClickListener { findNavController().navigate(ResourceIds.navigation_jaltebex_address, Bundle()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ButtonDialogBinding.inflate(inflater, null, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        super.setupListeners()
        val physicalCardViewModel = viewModel
        observeViewModel(physicalCardViewModel, EmployeeViewModel.EmployeeAction.GET_EMPLOYEE)
        // A null employee is ignored, so no address is seeded and no address observer is attached.
        physicalCardViewModel.loadEmployee().observe(viewLifecycleOwner) { employee ->
            if (employee != null) {
                val address = employee.address
                // Only seed the address from the employee when none has been set yet
                if (null == addressViewModel.mutableAddress.value) {
                    addressViewModel.mutableAddress.value = address
                    // Both the observable value and selectedAddress receive the same employee
                    // address so they start in agreement.
                    addressViewModel.selectedAddress = address
                }

                // Removing first keeps a single AddressObserver when loadEmployee emits more than
                // once.
                addressViewModel.address.removeObservers(viewLifecycleOwner)
                addressViewModel.address.observe(viewLifecycleOwner, Observer(AddressObserver(this)))
            }
        }

        physicalCardViewModel.successEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                PhysicalCardAction.REQUEST_PHYSICAL_CARD -> {
                    findNavController().navigate(ResourceIds.action_request_physical_card_to_result)
                }
            }
        }

        physicalCardViewModel.listState.observe(viewLifecycleOwner) {
            if (it.contains(PhysicalCardAction.REQUEST_PHYSICAL_CARD)) {
                DialogHolder.show(requireContext())
            } else {
                // Dismisses the dialog only if it is showing, but the reference is dropped either
                // way.
                DialogHolder.dialog?.takeIf { it.isShowing }?.dismiss()
                DialogHolder.dialog = null
            }
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)
}
