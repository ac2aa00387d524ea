package app.ui.listeners2

import form.AmountSource

class AmountValidator(private val amountSource: AmountSource):
  (String?) -> AmountCheck.AmountCheckResult? {
  override fun invoke(it: String?): AmountCheck.AmountCheckResult? {
    // Null or non-numeric input is treated as 0.
    val entered = it?.toFloatOrNull() ?: 0f
    // Nothing to give (0, or no amount) isn't a donation. With no amount available, every other
    // input passes. For example, an amount of 20 and an entry of "25" fails.
    return if (entered <= 0f) {
      AmountCheck.AmountCheckResult.NO_AMOUNT
    } else if ((amountSource.value as Float?)?.let { amount -> entered > amount } == true) {
      AmountCheck.AmountCheckResult.NOT_ENOUGH_MONEY
    } else {
      null
    }
  }
}
