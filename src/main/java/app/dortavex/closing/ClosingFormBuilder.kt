/*
 * Holds the closing form's four fields, each with its own validator: owner name, IBAN, BIC and
 * e-mail. FormValidator receives them in the order owner, BIC, IBAN, e-mail, and computeValue
 * joins their values into one DortaVexClosingForm.
 */
package app.dortavex.closing

import app.benefits.navigation.IbanValidationResult
import app.benefits.navigation.ValidationState
import app.validation.BlankCheckedField
import app.validation.FormValidator
import app.validation.ValidatedField
import fr.telrador.benefits.common.model.telrador.DortaVexClosingForm

class ClosingFormBuilder(val ownerName: BlankCheckedField = BlankCheckedField(),
                         val ibanField: ValidatedField<String, IbanValidationResult?> = ValidatedField(initialValue = IbanValidationResult.EMPTY, validation = IbanValidator),
                         val bicField: ValidatedField<String, ValidationState?> = ValidatedField(initialValue = ValidationState.EMPTY, validation = BicValidator),
                         val emailField: ValidatedField<String?, Boolean?> = ValidatedField(initialValue = null, validation = EmailValidator)) :
        FormValidator(arrayOf(ownerName, bicField, ibanField, emailField)) {

    /**
     * Each getOrNull()!! throws if its field holds no value, so the form can only be built once
     * all four fields have one.
     */
    override fun computeValue(): Any = DortaVexClosingForm(employee = ownerName.getOrNull()!!,
            bic = bicField.getOrNull()!!,
            iban = ibanField.getOrNull()!!,
            email = emailField.getOrNull()!!)
}
