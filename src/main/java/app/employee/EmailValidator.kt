/*
 * Returns no error while touchedState currently holds true; otherwise a null or empty email gives
 * REQUIRED, and text the whole pattern does not match gives BAD_FORMAT.
 */
package app.employee

import form.AmountSource
import java.util.regex.Pattern

class EmailValidator(private val touchedState: AmountSource) : Function1<String?, EmployeeContactForm.EmailError?> {
    override fun invoke(p1: String?): EmployeeContactForm.EmailError? {
        return if (touchedState.currentValue() == true) null else when {
            p1.isNullOrEmpty() -> EmployeeContactForm.EmailError.REQUIRED
            !Pattern.compile("([a-zA-Z0-9.!#$%&'*+-/=?^_`{|}~]+)@[a-zA-Z0-9-.]+\\.[a-zA-Z]+")
                .matcher(p1)
                .matches() -> EmployeeContactForm.EmailError.BAD_FORMAT
            else -> null
        }
    }
}
