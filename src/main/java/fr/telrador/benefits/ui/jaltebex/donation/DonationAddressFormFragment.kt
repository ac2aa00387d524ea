/*
 * Collects a donor's postal address and email for a donation flow, prefilled from the employee
 * carried in the navigation args. Every field is mirrored into the `donationAddressFormValidator`
 * of the activity-scoped `SendDonationViewModel`, which decides the field errors and whether the
 * validate button is enabled. `setupActionBar` fills the form, `setupListeners` binds validator
 * errors, the loader dialog and technical errors to the views, and `bindViews` wires the text
 * watchers, focus listeners and the validate click. On validate, the locality/street rule is
 * checked first, then the validator's `Address` is passed on to the confirmation screen with the
 * typed email.
 */
package fr.telrador.benefits.ui.jaltebex.donation

import app.ui.listeners2.BuildingFocusListener
import app.ui.listeners2.CityFocusListener
import app.ui.listeners2.DonationAddressFormFragmentArgs
import app.ui.listeners2.LocalityFocusListener
import app.ui.listeners2.PostalCodeFocusListener
import app.ui.listeners2.SendDonationViewModel
import app.ui.listeners2.StreetFocusListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import fr.telrador.benefits.R
import androidx.navigation.fragment.findNavController
import app.ui.listeners2.DonationConfirmationFragmentArgs
import fr.telrador.benefits.common.model.open.Address
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import com.google.android.material.textfield.TextInputLayout
import fr.telrador.benefits.databinding.DonationAddressFormBinding
import fr.telrador.benefits.ui.jaltebex.donation.model.Screen
import fr.telrador.benefits.ui.common.tools.afterTextChanged
import fr.telrador.benefits.ui.common.tools.setError
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import dialog.DialogHolder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import runnables.ScrollToLayoutRunnable

class DonationAddressFormFragment :
    BaseAuthenticationFragment(hasActionBar = false) {

    /**
     * Set only between `onCreateView` and `onDestroyView`. Every `binding!!` in the hooks and
     * listeners relies on that window and throws a NullPointerException outside it.
     */
    private var binding: DonationAddressFormBinding? = null

    private val args: DonationAddressFormFragmentArgs by navArgs()

    /**
     * Activity scope means the same validator state and `employee` are shared with any other
     * fragment of the activity that uses this view model.
     */
    private val viewModel: SendDonationViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = DonationAddressFormBinding.inflate(inflater)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()

        // `sendDonation` supplies both the employee used for prefilling and `navigateTo`, which
        // decides whether the acceptance checkbox is shown.
        val data = args.sendDonation
        viewModel.employee = data.employee

        // Fill all the fields (when possible)
        binding!!.apply {
            emailTextInput.setText(data.employee.personalEmailAddress)
            viewModel.donationAddressFormValidator.emailInput.value = data.employee.personalEmailAddress

            // With no address, the address fields and their validator inputs stay untouched. The
            // mapping is building to `line1Input`, locality to `line2Input`, street to `cityInput`
            // and city to `countryInput`, and `bindViews` uses the same mapping, so both places
            // must change together.
            data.employee.address?.let {
                tieBuilding.setText(it.building)
                viewModel.donationAddressFormValidator.line1Input.value = it.building

                tieLocality.setText(it.locality)
                viewModel.donationAddressFormValidator.line2Input.value = it.locality

                tieStreet.setText(it.street)
                viewModel.donationAddressFormValidator.cityInput.value = it.street

                tiePostalCode.setText(it.postalCode)
                viewModel.donationAddressFormValidator.postalCodeInput.value = it.postalCode

                tieCity.setText(it.city)
                viewModel.donationAddressFormValidator.countryInput.value = it.city
            }
            // Only `DonationDetail` shows the checkbox, unchecked, so the user must tick it, which
            // sets `confirmationInput` through the `cbAccept` listener.
            when (data.navigateTo) {
                Screen.DonationDetail -> {
                    gvAccept.visibility = View.VISIBLE
                    cbAccept.isChecked = false
                }
                else -> {
                    gvAccept.visibility = View.GONE
                    // if we don't see the checkbox, it has to be
                    // already true, and then we have no need to
                    // double-check that before validation
                    viewModel.donationAddressFormValidator.confirmationInput.value = true
                }
            }
        }
        // We need to mask with the right emptiness to avoid enabling the button
        viewModel.donationAddressFormValidator.refresh()
    }

    /**
     * The single view model handed back to the base fragment.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    override fun setupListeners() {
        super.setupListeners()

        val ctx = requireContext()
        // `true` shows the loader. `false` dismisses it only if it is still showing, then drops
        // the holder's reference in either case.
        viewModel.hasItems.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                DialogHolder.show(ctx)
            } else {
                DialogHolder.dialog?.let {
                    if(it.isShowing) {
                        DialogHolder.dialog?.dismiss()
                    }
                }
                DialogHolder.dialog = null
            }
        }

        // The event's payload is ignored and the code comes from `lastErrorMessage`. When that is
        // null, no dialog appears.
        viewModel.errorEvent.observe(viewLifecycleOwner) { _ ->
            viewModel.lastErrorMessage?.let {
                ctx.showTechnicalErrorDialog(code = it)
            }
        }

        viewModel.donationAddressFormValidator.apply {
            // Only postal code, city and email have error observers here. Locality and street are
            // checked by `validateLocalityAndStreet` instead, and building has no error display.
            postalCodeInput.error.observe(viewLifecycleOwner) { error ->
                binding!!.tilPostalCode.setError(error, R.string.address_postal_code_required)
            }

            // `countryInput` is the input fed by the city field, so its error is shown on
            // `tilCity`.
            countryInput.error.observe(viewLifecycleOwner) { error ->
                binding!!.tilCity.setError(error, R.string.address_city_required)
            }

            emailInput.error.observe(viewLifecycleOwner) { error ->
                binding!!.tilEmail.setError(error, R.string.profile_user_email_error)
            }

            // final check :  All fields required
            formValidState.observe(viewLifecycleOwner) { isEnabled ->
                binding!!.bValidate.isEnabled = isEnabled
            }

            viewModel.hasItems.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    DialogHolder.show(ctx)
                } else {
                    DialogHolder.dialog?.let { loader ->
                        if(loader.isShowing) {
                            DialogHolder.dialog?.dismiss()
                        }
                    }
                    DialogHolder.dialog = null
                }
            }
        }
    }

    /**
     * Runs after every locality or street edit and again before navigating. Clearing
     * `errorIconDrawable` leaves only the message text on the layout.
     */
    private fun validateLocalityAndStreet() {
        // We have to handle the case of the 2 fields by here
        // because only one of them is mandatory
        binding!!.tilLocality.let {
            setLocalityOrStreetError(it)
            it.errorIconDrawable = null
        }
    }

    private fun setLocalityOrStreetError(
        tilLocality: TextInputLayout,
    ) {
        // The error is raised only when both fields are blank. For example, an empty locality with
        // street "12 Main St" gives no error, while both empty give `address_locality_error`.
        val error =
            (binding!!.tieLocality.text.isNullOrBlank() && binding!!.tieStreet.text.isNullOrBlank())

        tilLocality.error = if (error) getString(R.string.address_locality_error)
            else null
    }

    /**
     * Only reacts to gaining focus: it posts a `ScrollToLayoutRunnable` on the scroll view, which
     * runs 200 ms later. Losing focus does nothing.
     */
    fun onFieldFocusChanged(layout: TextInputLayout, hasFocus: Boolean) {
        if (hasFocus) {
            binding!!.scroll.run {
                postDelayed(ScrollToLayoutRunnable(4, this, layout), 200)
            }
        }
    }

    /** Goes on to the confirmation with the form's address and email, once the address is valid. */
    private fun validate(binding: DonationAddressFormBinding) {
        validateLocalityAndStreet()
        // A null error here means locality or street has text. If `currentValue()` yields null,
        // nothing happens and the user stays on the form.
        if (binding.tilLocality.error == null) {
            (viewModel.donationAddressFormValidator.currentValue() as Address?)?.let { address ->
                findNavController().navigate(
                    R.id.action_jaltebex_donation_address_form_to_confirmation,
                    DonationConfirmationFragmentArgs(args.sendDonation, address, binding.emailTextInput.text.toString()).toBundle()
                )
            }
        }
    }

    override fun bindViews() {
        binding!!.run {
            // Clicks can only happen while `formValidState` keeps the button enabled. The
            // locality/street rule is still checked inside `validate`.
            bValidate.setOnClickListener { validate(this) }
            tieBuilding.onFocusChangeListener =
                BuildingFocusListener(this@DonationAddressFormFragment, this)
            tieLocality.onFocusChangeListener =
                LocalityFocusListener(this@DonationAddressFormFragment, this)
            tieStreet.onFocusChangeListener = StreetFocusListener(this@DonationAddressFormFragment, this)
            tiePostalCode.onFocusChangeListener =
                PostalCodeFocusListener(this@DonationAddressFormFragment, this)
            tieCity.onFocusChangeListener = CityFocusListener(this@DonationAddressFormFragment, this)

            tieBuilding.afterTextChanged { s ->
                viewModel.donationAddressFormValidator.line1Input.value = s
            }
            // Re-checking on each edit clears the shared locality error as soon as either field
            // gets text.
            tieLocality.afterTextChanged { s ->
                viewModel.donationAddressFormValidator.line2Input.value = s
                validateLocalityAndStreet()
            }
            // The street text goes into `cityInput`, following the same mapping as the prefill.
            tieStreet.afterTextChanged { s ->
                viewModel.donationAddressFormValidator.cityInput.value = s
                validateLocalityAndStreet()
            }
            tiePostalCode.afterTextChanged { s ->
                viewModel.donationAddressFormValidator.postalCodeInput.value = s
            }
            tieCity.afterTextChanged { s ->
                viewModel.donationAddressFormValidator.countryInput.value = s
            }
            emailTextInput.afterTextChanged { s ->
                viewModel.donationAddressFormValidator.emailInput.value = s
            }
            // This is the only path that sets `confirmationInput` on `DonationDetail`, where the
            // checkbox starts unchecked.
            cbAccept.setOnCheckedChangeListener { _, checked ->
                viewModel.donationAddressFormValidator.confirmationInput.value = checked
            }
        }
    }

}
