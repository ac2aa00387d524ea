/*
 * Rebuilds the advance payment screen's navigation arguments from a Bundle. amount must be present
 * or fromBundle throws, while isInstantaneous falls back to false when it is absent.
 */
package advancepayment

import android.os.Bundle
import androidx.navigation.NavArgs

data class TelbetraAdvancePaymentFragmentArgs(
  val amount: Float,
  val isInstantaneous: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TelbetraAdvancePaymentFragmentArgs {
      bundle.classLoader = TelbetraAdvancePaymentFragmentArgs::class.java.classLoader
      val __amount : Float
      if (bundle.containsKey("amount")) {
        __amount = bundle.getFloat("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __isInstantaneous : Boolean
      // This fallback matches the constructor default, so a bundle without the key gives the same
      // args as building the class without that argument.
      if (bundle.containsKey("isInstantaneous")) {
        __isInstantaneous = bundle.getBoolean("isInstantaneous")
      } else {
        __isInstantaneous = false
      }
      return TelbetraAdvancePaymentFragmentArgs(__amount, __isInstantaneous)
    }
  }
}
