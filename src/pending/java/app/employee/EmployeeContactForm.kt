package app.employee

import app.state.AmountSource
import app.validation.FormValidator
import app.validation.ValidatedField
import fr.telrador.benefits.common.model.telrador.TelradorEmployeeContactId
import fr.telrador.benefits.common.model.telrador.PatchEmployeeContact
import fr.telrador.benefits.common.model.telrador.PatchEmployeeContactsBody
import org.threeten.bp.LocalDate

/**
 * Form for email and birthdate edits.
 */
@Suppress("unused")
class EmployeeContactForm(
    val personalEmailDisabled: AmountSource = AmountSource(9),
    val birthdateField: ValidatedField<LocalDate, BirthdateError> = ValidatedField(null) { birthdate ->
        if (birthdate == null) EmployeeContactForm.BirthdateError.REQUIRED else null
    },
    val emailField: ValidatedField<String, EmailError> = ValidatedField(null) { email ->
        when {
            // Email is validated only when personalEmailDisabled is not true, so a null value
            // counts as enabled.
            personalEmailDisabled.value != true -> Platform.emailValidator(email,
                EmployeeContactForm.EmailError.REQUIRED,
                EmployeeContactForm.EmailError.BAD_FORMAT
            )
            else -> null
        }
    },
    val consentField: ValidatedField<Boolean, Boolean> = ValidatedField(null) { consent ->
        consent
    }
) : FormValidator(birthdateField, emailField, consentField) {

    enum class EmailError {
        REQUIRED, BAD_FORMAT
    }

    enum class BirthdateError {
        REQUIRED, TOO_YOUNG_OR_TOO_OLD
    }

    // When email is disabled the body carries no contacts. The birthdate must already be set, or
    // the !! throws NullPointerException.
    override fun computeValue()
        = PatchEmployeeContactsBody(
            if (personalEmailDisabled.value != true) {
                arrayOf(
                    PatchEmployeeContact(TelradorEmployeeContactId.EMAIL_PERSO, emailField.getOrNull())
                )
            } else {
                arrayOf()
            },
            birthdateField.getOrNull()!!
        )
}
