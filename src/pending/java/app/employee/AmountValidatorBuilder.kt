package app.employee

import app.validation.FormValidator
import app.validation.NullCheckedField
import fr.telrador.benefits.common.model.telrador.TelradorAmount

class AmountValidatorBuilder(
  val amountResult: NullCheckedField<Float> = NullCheckedField()
) : FormValidator<TelradorAmount>(amountResult) {

  override fun computeValue(): TelradorAmount {
    // Throws NullPointerException if amountResult is still null. Call this only once the field
    // holds a value.
    return TelradorAmount(amountResult.get()!!)
  }
}
