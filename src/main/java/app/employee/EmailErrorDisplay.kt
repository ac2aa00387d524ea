/*
 * Shows an email error on tilEmail: a non-null error turns the error state on, REQUIRED with the
 * shared mandatory-field text and BAD_FORMAT with the profile email text.
 */
package app.employee

import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexContactFragment
import fr.telrador.benefits.ui.common.tools.setError

class EmailErrorDisplay(private val fragment: DortaVexContactFragment) : Function1<EmployeeContactForm.EmailError?, Unit> {
    override fun invoke(p1: EmployeeContactForm.EmailError?)
    {
        // The fragment's binding must be non-null when this runs.
        fragment.binding!!.tilEmail.setError(
            p1 != null,
            when (p1) {
                EmployeeContactForm.EmailError.REQUIRED -> StringIds.global_validation_mandatory_field
                EmployeeContactForm.EmailError.BAD_FORMAT -> StringIds.profile_user_email_error
                else -> null
            }
        )
    }
}
