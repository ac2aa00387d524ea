/*
 * Shows a birthdate error on the fragment's tilDate input: a non-null error turns the error state
 * on and picks its message, while null turns it off.
 */
package app.employee

import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexContactFragment
import fr.telrador.benefits.ui.common.tools.setError

class DateErrorDisplay(private val fragment: DortaVexContactFragment) :
    Function1<EmployeeContactForm.BirthdateError?, Unit> {
    override fun invoke(p1: EmployeeContactForm.BirthdateError?)
    {
        fragment.binding!!.tilDate.setError(
            p1 != null,
            when (p1) {
                EmployeeContactForm.BirthdateError.REQUIRED -> StringIds.global_validation_mandatory_field
                EmployeeContactForm.BirthdateError.TOO_YOUNG_OR_TOO_OLD -> StringIds.jaltebex_plus_contact_error_invalid_birthdate
                else -> null
            }

        )
    }
}
