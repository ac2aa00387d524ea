package contact

import app.validation.BlankCheckedField
import app.validation.FormValidator

/**
 * Validator for contact form
 */
class ContactFormValidator(
    val rules: BlankCheckedField = BlankCheckedField(),
    val title: BlankCheckedField = BlankCheckedField(),
    val message: BlankCheckedField = BlankCheckedField()
) : FormValidator(arrayOf(rules)) {
    override fun computeValue(): String {
        // Throws NullPointerException if rules holds no value, so rules must hold a value before
        // this is called.
        return rules.getOrNull()!!
    }
}
