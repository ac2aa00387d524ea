/*
 * Lets an employee ask for their card PIN code to be reissued by choosing a reason (lost or not
 * arrived) and confirming a shipment address. The chosen reason is stored as a string code in the
 * view model's formValidatorBuilder.amountSource. The request button calls getPinCode. Observers
 * on employee data, list state, success and error events then enable the button, show a progress
 * dialog, open a result screen or show a technical error dialog. The binding exists only between
 * onCreateView and onDestroyView, and the overridden setup methods dereference it with !!.
 */
package fr.telrador.benefits.ui.card.pincode.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.databinding.FragmentJaltebexPinCodeAddressBinding as JalviliaTutorialBinding
import dialog.DialogHolder
import app.benefits.navigation.EmployeeFragment
import app.benefits.navigation.EmployeeViewModel
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.security.ReissuePinCodeViewModel
import address.JaltebexAddressBottomSheetFragmentArgs
import resources.R
import app.ui.base.ListViewModel

class PinCodeAddressFragment : EmployeeFragment() {

    /**
     * Obtained through Koin and scoped to this fragment.
     */
    val viewModel: ReissuePinCodeViewModel by viewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView, so any access outside the view's lifetime
     * throws.
     */
    var binding: JalviliaTutorialBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // With a null parent the layout is not attached, and root layout params from the XML are
        // not resolved against the container.
        val root = inflater.inflate(R.layout.fragment_jaltebex_pin_code_address, null, false)
        binding = JalviliaTutorialBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        // Dropped before super so the fragment keeps no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()

        // Clears earlier form state so the lost default below is the only reason set.
        viewModel.formValidatorBuilder.reset()

        binding!!.rbLost.setRadioChecked(true)
        // Keeps the stored reason in step with the radio checked just above.
        viewModel.formValidatorBuilder.amountSource.value = "LOST_PIN_CODE"
    }

    override fun bindViews() {
        val binding = binding!!

        // The address goes only when it differs from the selected one
        binding.btGetCode.setOnClickListener{
            // For example, if the current address equals the selected one, withAddress is false,
            // but the address value is still passed.
            viewModel.getPinCode(withAddress = addressViewModel.address.value != addressViewModel.selectedAddress, addressViewModel.address.value)
        }

        // The two reasons act as a single-choice group
        binding.rbLost.setOnClickListener {
            binding.rbNotArrived.setRadioChecked(false)
            viewModel.formValidatorBuilder.amountSource.value = "LOST_PIN_CODE"
        }

        binding.rbNotArrived.setOnClickListener {
            binding.rbLost.setRadioChecked(false)
            // Each listener unchecks the other radio and overwrites amountSource, so the last
            // click decides the reason sent.
            viewModel.formValidatorBuilder.amountSource.value = "NOT_ARRIVED_CODE"
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // Inside apply, `this` is the Context that DialogHolder.show receives below.
        requireContext().apply {
            // The request button is only enabled when a shipment address is available
            viewModel.loadEmployee().observe(viewLifecycleOwner) { employee ->
                binding!!.btGetCode.isEnabled = bindEmployeeAddress(
                    employee, binding!!.btModifyAddress, binding!!.tvShipmentAddress, binding!!.tvShipmentInfo,
                    R.string.mycard_pin_code_address_message_home, R.string.mycard_pin_code_address_message_company,
                    bottomSheetFragmentArgs = JaltebexAddressBottomSheetFragmentArgs(),
                )
            }

            viewModel.listState.observe(viewLifecycleOwner) {
                // The progress dialog stays up while either the employee load or the reissue
                // request is listed, and is dismissed once neither is.
                if (it.contains(EmployeeViewModel.EmployeeAction.GET_EMPLOYEE) || it.contains(ReissuePinCodeViewModel.Action.REISSUE_PIN_CODE)) DialogHolder.show(
                    this
                )
                else DialogHolder.dialog?.dismiss()
            }

            viewModel.successEvent.observe(viewLifecycleOwner) {
                when (it) {
                    ReissuePinCodeViewModel.Action.REISSUE_PIN_CODE -> {
                        // The result screen reads its text from the title, subtitle and info
                        // bundle keys.
                        val action = R.id.action_jaltebex_pin_code_new_address_result
                        val title = getString(R.string.jaltebex_pin_code_new_address_result_title)
                        val subtitle = getString(R.string.jaltebex_pin_code_new_address_result_subtitle)
                        val info = getString(R.string.jaltebex_pin_code_address_shipment_info_dom)
                        findNavController().navigate(action, bundleOf(
                            "title" to title,
                            "subtitle" to subtitle,
                            "info" to info,
                        ))
                    }
                }
            }

            viewModel.errorEvent.observe(viewLifecycleOwner) {
                when (it) {
                    // Errors for any other action are ignored here.
                    ReissuePinCodeViewModel.Action.REISSUE_PIN_CODE -> showTechnicalErrorDialog()
                }
            }
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    companion object {
        const val DEFAULT_RESULT = 0
    }
}
