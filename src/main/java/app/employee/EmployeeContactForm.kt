/*
 * Validates the contact step of a form: a birthdate, an email input and a consent checkbox, all
 * three registered with FormValidator. The email AmountSource acts as a flag, and when its value
 * is true the email input is neither validated nor sent. The consent validator yields true unless
 * the box holds exactly true, so null and false give the same result. computeValue builds the
 * patch body from the current field values.
 */
package app.employee

import form.AmountSource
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
    val email: AmountSource = AmountSource(9),
    val date: ValidatedField<LocalDate, BirthdateError?> = ValidatedField(null, BirthdateValidator),
    val emailInput: ValidatedField<String, EmailError?> = ValidatedField(null) { input ->
        when {
            // Email is validated only when the email-disabled flag is not true, so a null value
            // counts as enabled.
            email.value != true -> EmailValidator(email)(input)
            else -> null
        }
    },
    val cguChecked: ValidatedField<Boolean, Boolean> = ValidatedField(null) { consent ->
        consent != true
    }
) : FormValidator(arrayOf(date, emailInput, cguChecked)) {

    enum class EmailError {
        REQUIRED, BAD_FORMAT
    }

    enum class BirthdateError {
        REQUIRED, TOO_YOUNG_OR_TOO_OLD
    }

    // For example, when the flag is true, the body holds an empty contact array and the birthdate.
    // Otherwise it holds one EMAIL_PERSO entry with the typed email. The !! throws if no birthdate
    // is set.
    override fun computeValue()
        = PatchEmployeeContactsBody(
            if (email.value != true) {
                arrayOf(
                    PatchEmployeeContact(TelradorEmployeeContactId.EMAIL_PERSO, emailInput.getOrNull())
                )
            } else {
                arrayOf()
            },
            date.getOrNull()!!
        )
}
