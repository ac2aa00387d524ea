/*
 * Collects an address in a bottom sheet. Each text field writes into a validator builder on the
 * activity-scoped AddressViewModel, and observers on that view model push back field errors, the
 * postal code's city list and a loading dialog. Arguments choose whether a name field appears and
 * may replace the building hint. applyRoundedBackground sets showNameField, which
 * observeViewModels and configureDialog both read, so it must run first for the name field to be
 * wired. The validate button hands the form to createAddress and closes the sheet when that
 * returns true.
 */
package fr.telrador.benefits.ui.common.address

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import address.AddressViewModel
import address.JaltebexAddressBottomSheetFragmentArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBottomSheetDialog
import fr.telrador.benefits.databinding.FragmentJaltebexBottomSheetAddressBinding as AddressBottomSheetBinding
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.common.tools.setError
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import dialog.DialogHolder
import resources.R

class JaltebexAddressBottomSheetFragment : BaseBottomSheetDialog() {
    private val argsViewModel by navArgs<JaltebexAddressBottomSheetFragmentArgs>()
    /**
     * Scoped to the activity, so its form state outlives this sheet and is reachable from the
     * activity's other screens.
     */
    val viewModel by activityViewModel<AddressViewModel>()

    private var binding: AddressBottomSheetBinding? = null
    /**
     * False until applyRoundedBackground copies the name argument into it.
     */
    private var showNameField = false

    override fun getContentView(): View = binding!!.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_jaltebex_bottom_sheet_address, container, false)
        binding = AddressBottomSheetBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()
        showNameField = argsViewModel.name
        binding!!.tilName.visibility = if (showNameField) View.VISIBLE else View.GONE
        argsViewModel.buildingLabel?.let {
            binding!!.tilBuilding.hint = it
        }
        // The builder lives as long as the activity's view model, hence the reset on each sheet
        // setup.
        viewModel.addressFormValidatorBuilder.reset()
    }

    override fun observeViewModels() {
        viewModel.address.observe(viewLifecycleOwner, Observer { address ->
            viewModel.addressFormValidatorBuilder.country.value = address?.country
        })
        // A null list clears the city but leaves the postal code error alone. With ["Lyon",
        // "Bron"], a typed "Villeurbanne" is cleared while "Lyon" stays. An empty list also shows
        // the postal code error, and any non-empty list removes it.
        viewModel.cityNames.observe(viewLifecycleOwner, Observer { cityNames ->
            // reset city selection if not include it in the new list from postal code changes
            if (cityNames?.contains(binding!!.tieCity.text.toString()) != true) {
                binding!!.tieCity.setText(null)
            }

            // post error message if the new list of cities is empty
            if (cityNames != null && cityNames.isEmpty()) {
                binding!!.tilPostalCode.setError(
                    true,
                    getString(R.string.address_postal_code_error)
                )
            } else if (cityNames != null) binding!!.tilPostalCode.error = null
        })
        // True shows the shared dialog; false dismisses it if it is showing and drops the holder's
        // reference.
        viewModel.hasItems.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                DialogHolder.show(requireContext())
            } else {
                DialogHolder.dialog.let {
                    if (it?.isShowing == true) {
                        it.dismiss()
                    }
                    DialogHolder.dialog = null
                }
            }
        })
        // Each validator error LiveData sets or clears the error on its matching input layout.
        viewModel.addressFormValidatorBuilder.street.error.observe(viewLifecycleOwner,
            Observer { error ->
                binding!!.tilStreet.setError(error, R.string.address_street_required)
            })
        viewModel.addressFormValidatorBuilder.postalCode.error.observe(
            viewLifecycleOwner,
            Observer { error ->
                binding!!.tilPostalCode.setError(
                    error,
                    getString(R.string.address_postal_code_required)
                )
            })
        viewModel.addressFormValidatorBuilder.city.error.observe(
            viewLifecycleOwner,
            Observer { error ->
                binding!!.tilCity.setError(
                    error,
                    getString(R.string.address_city_required)
                )
            })
        // Without the flag, the name validator is left unobserved, matching the hidden field.
        if (showNameField) {
            viewModel.addressNameFormValidatorBuilder.input.error.observe(
                viewLifecycleOwner,
                Observer { error ->
                    binding!!.tilName.setError(
                        error,
                        getString(R.string.address_name_required)
                    )
                })
        }
    }

    override fun configureDialog() {
        super.configureDialog()
        binding!!.tieBuilding.afterTextChanged {
            viewModel.addressFormValidatorBuilder.building.value = it
        }
        binding!!.tieLocality.afterTextChanged {
            viewModel.addressFormValidatorBuilder.locality.value = it
        }
        binding!!.tieStreet.afterTextChanged {
            viewModel.addressFormValidatorBuilder.street.value = it
        }
        binding!!.tiePostalCode.afterTextChanged {
            viewModel.addressFormValidatorBuilder.postalCode.value = it
            // Each edit stores the code and, through runOnline, runs a loader for its cities. The
            // result arrives in the cityNames observer, which may clear the city field.
            runOnline { PostalCodeCitiesLoader(this, it).invoke() }
        }
        // The city is one of those of the postal code
        binding!!.tieCity.afterTextChanged {
            // Text not in the current list stores null. With ["Lyon"], typing "Lyo" gives null and
            // "Lyon" gives "Lyon", and a null list always gives null.
            viewModel.addressFormValidatorBuilder.city.value = it.takeIf { city -> viewModel.cityNames.value?.contains(city) == true }
        }

        if (showNameField) {
            binding!!.tieName.afterTextChanged {
                viewModel.addressNameFormValidatorBuilder.input.value = it
            }
        }

        binding!!.tieCity.setOnClickListener {
            // Tapping the city field hides its required error before a value is chosen, and offers
            // the postal code's cities.
            viewModel.addressFormValidatorBuilder.city.error.value = false
            // A null or empty list opens no dialog. Picking an entry sets the field text, which
            // the afterTextChanged listener then checks against the same list.
            viewModel.cityNames.value?.takeIf { it.isNotEmpty() }?.let { cityNames ->
                MaterialAlertDialogBuilder(requireContext())
                    .setItems(cityNames.toTypedArray()) { _, which -> binding?.tieCity?.setText(cityNames[which]) }
                    .show()
            }
        }

        binding!!.validateButton.setOnClickListener {
            // Passes showNameField so address creation knows whether the name field was shown; a
            // valid address closes the sheet.
            if (viewModel.createAddress(showNameField)) dismiss()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
