/*
 * Form validator over one blank-checked field, whose computed value is that field's current value
 * as a String.
 */
package cardblock

import app.validation.BlankCheckedField
import app.validation.FormValidator

class StringValueSource(
    val valueSource: BlankCheckedField = BlankCheckedField()
) : FormValidator(
    arrayOf(
        valueSource
    )
) {
    override fun computeValue(): String = valueSource.currentValue()!! as String
}
