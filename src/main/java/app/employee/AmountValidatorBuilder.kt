package app.employee

import app.validation.FormValidator
import app.validation.NullCheckedField
import fr.telrador.benefits.common.model.telrador.TelradorAmount

class AmountValidatorBuilder(
  val amountField: NullCheckedField<Float> = NullCheckedField()
) : FormValidator(arrayOf(amountField)) {

  override fun computeValue(): TelradorAmount {
    // Throws NullPointerException if amountField is still null. Call this only once the field
    // holds a value.
    return TelradorAmount(amountField.getOrNull()!!)
  }
}
