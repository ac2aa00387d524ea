/*
 * Base for authenticated screens that show an employee's delivery address and share address state
 * with the activity-scoped AddressViewModel. bindEmployeeAddress chooses a home or company display
 * from the employee data and returns whether an address could be shown. showAddress seeds the view
 * model's address once, then keeps the text field in sync with its address LiveData. onDestroy
 * clears mutableAddress so the next screen seeds it again from the employee data.
 */
package app.benefits.navigation

import address.AddressViewModel
import address.JaltebexAddressBottomSheetFragmentArgs
import android.graphics.Typeface
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import fr.telrador.benefits.R.string as StringIds
import app.ui.base.BaseAuthenticationFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.ui.common.tools.formatFullAddress
import fr.telrador.benefits.ui.common.tools.getFormattedFullName
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pincode.BimpliPinCodeWebviewInfoView

abstract class EmployeeFragment(isCancelable: Boolean = true) :
    BaseAuthenticationFragment(isCancelable = isCancelable) {

    /**
     * Scoped to the activity, so every fragment of that activity shares one instance and its
     * selected address.
     */
    val addressViewModel by activityViewModel<AddressViewModel>()

    /**
     * Name line shown above the address; the observer reads it each time the address changes.
     */
    var fullName: String? = null
    /**
     * Get the viewModel that belong to the activity
     */
    fun getViewModel(): AddressViewModel {
        return addressViewModel
    }

    /* Manage employee display data */
    protected fun bindEmployeeAddress(
        employee: Employee?,
        addressChangeButton: MaterialButton,
        addressField: MaterialTextView,
        addressTitleField: MaterialTextView,
        homeAddressTitle: Int,
        companyAddressTitle: Int,
        infoView: BimpliPinCodeWebviewInfoView? = null,
        bottomSheetFragmentArgs: JaltebexAddressBottomSheetFragmentArgs
    ): Boolean {
        // A null employee shows nothing and returns false. Home delivery requires a non-null
        // address, otherwise the !! throws.
        employee?.let {
            if (it.apzDeliveryModeDestination == "HOME") {
                addressTitleField.text = getString(homeAddressTitle)
                showAddress(employee.getFormattedFullName(), it.address!!, addressField)
                addressChangeButton.isVisible = true
                // Only home delivery shows the change button, which is wired to
                // NavigationClickListener with the info view and the bottom sheet args.
                addressChangeButton.setOnClickListener(
                    NavigationClickListener(
                        infoView,
                        this,
                        bottomSheetFragmentArgs
                    )
                )
                return true
            } else if (employee.companyAddress == null) {
                addressTitleField.text =
                    getString(StringIds.mycard_pin_code_address_message_company)
                addressField.text = getString(StringIds.mycard_address_error)
                addressField.setTypeface(addressField.typeface, Typeface.ITALIC)
                addressChangeButton.isVisible = false
                return false
            } else {
                addressTitleField.text = getString(companyAddressTitle)
                addressChangeButton.isVisible = false
                // The company address is displayed only when a company name is present; that name
                // becomes the name line.
                employee.companyName?.let { showAddress(it, employee.companyAddress!!, addressField) }
                return true
            }
        }
        return false
    }

    fun showAddress(fullName: String, address: Address, addressField: MaterialTextView) {
        this.fullName = fullName
        val viewModel = getViewModel()
        // Only the first call seeds the shared address, so a choice already stored in the view
        // model is not overwritten when the screen binds again.
        if (viewModel.mutableAddress.value == null) {
            viewModel.mutableAddress.value = address
            viewModel.selectedAddress = address
        }
        // The text comes from viewModel.address rather than the passed address, so later changes
        // made through the view model also show here. Null values are ignored.
        viewModel.address.observe(
            viewLifecycleOwner, Observer { it?.let {
                addressField.text = formatFullAddress(this.fullName, it)
            } }
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onDestroy() {
        // Resetting to null lets the next showAddress call seed the address again.
        getViewModel().mutableAddress.value = null
        super.onDestroy()
    }
}
