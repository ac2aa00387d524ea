/*
 * A form validator over one blank-checked field whose value is the selected reason, taken as a
 * String.
 */
package ui.security

import app.validation.BlankCheckedField
import app.validation.FormValidator
import form.AmountSource

class PinCodeValidator(
  private val field: BlankCheckedField = BlankCheckedField()
) : FormValidator(arrayOf(field)) {
  /** The reason, which the screen selects. */
  val amountSource: AmountSource get() = this.field


  /**
   * Throws NullPointerException when the field has no value, and ClassCastException when the value
   * is not a String.
   */
  override fun computeValue() = field.currentValue()!! as String
}
