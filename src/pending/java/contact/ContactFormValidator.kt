package contact

import app.validation.BlankCheckedField
import app.validation.FormValidator

/**
 * Validator for contact form
 */
class ContactFormValidator(
    val rules: BlankCheckedField = BlankCheckedField()
) : FormValidator(rules) {
    override fun computeValue(): String {
        // Throws NullPointerException if rules.value() is null, so rules must hold a value before
        // this is called.
        return rules.value()!!
    }
}
