package app.ui.listeners2

import form.AmountSource
import app.validation.BlankCheckedField
import app.validation.FormValidator
import app.validation.ValidatedField
import fr.telrador.benefits.common.model.open.Address

/**
 * Validates the donation address form and builds the [Address] from its fields.
 *
 * @property line1Input Field holding the first address line.
 * @property line2Input Field holding the second address line.
 * @property cityInput Field validating employee's address's city.
 * @property postalCodeInput Field validating employee's address's postal code.
 * @property countryInput Field validating employee's address's region.
 *
 * @property emailInput Field validating employee's email.
 * @property confirmationInput Field validating that the confirmation is checked.
 */

class AddressFormValidator(
    val line1Input: AmountSource  = AmountSource(9),
    val line2Input: AmountSource = AmountSource(9),
    val cityInput: BlankCheckedField   = BlankCheckedField(),
    val postalCodeInput: ValidatedField<String, Boolean> = ValidatedField<String,Boolean>(
        null,
        {it: String?  -> it == null || !it.matches(Regex("[0-9]{5}")) }
    ),
    val countryInput: BlankCheckedField     = BlankCheckedField(),
    val emailInput: ValidatedField<String, Boolean>  = ValidatedField<String, Boolean>(
        false,
        {it: String? -> !Regex("([a-zA-Z0-9.!#\$%&'*+-/=?^_`{|}~]+)@[a-zA-Z0-9-.]+\\.[a-zA-Z]+").matches(it ?: "")}
    ),
    val confirmationInput: ValidatedField<Boolean, Boolean> = ValidatedField<Boolean, Boolean>(
        null,
        {it: Boolean? -> it != true }
    )
) : FormValidator(arrayOf(cityInput,postalCodeInput,countryInput,emailInput,confirmationInput)) {
    // City, postal code, country, email and the confirmation feed FormValidator; the address lines
    // are not part of its checks. Postal code errors unless five digits, so "7500" fails. Email treats null as an empty string, which fails the pattern. Confirmation
    // errors unless exactly true. Postal code and country are asserted non-null here.
    override fun computeValue(): Address {
        return Address(
            line1Input.value as String?,
            line2Input.value as String?,
            cityInput.value as String?,
            postalCodeInput.value as String,
            countryInput.value as String,
            null
        )
    }
}
