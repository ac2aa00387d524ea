/*
 * Checks a typed amount as a form with one field, validated by AmountValidator against an
 * AmountSource, and turns that field's text into the form's Float value.
 */
package app.ui.listeners2

import form.AmountSource
import app.validation.FormValidator
import app.validation.ValidatedField

class AmountCheck private constructor(
  val amountHolder: AmountSource,
  val validator: ValidatedField<String, AmountCheckResult?>
): FormValidator(arrayOf(validator)) {
  /**
   * Throws if the field's value is null or is not a number.
   */
  override fun computeValue(): Float = (validator.value as String).toFloat()

  enum class AmountCheckResult {
    NOT_ENOUGH_MONEY, NO_AMOUNT
  }

  private constructor(amountHolder: AmountSource): this(amountHolder,
    ValidatedField<String, AmountCheckResult?>(null, AmountValidator(amountHolder))
  )

  constructor(): this(AmountSource(9))
}
