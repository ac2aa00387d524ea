package ui.security

import app.validation.BlankCheckedField
import app.validation.FormValidator

class PinCodeValidator(
  private val field: BlankCheckedField = BlankCheckedField()
) : FormValidator(field) {

  /**
   * Throws if the field holds null or a non-String value.
   */
  override fun computeValue() = field.currentValue()!! as String
}
