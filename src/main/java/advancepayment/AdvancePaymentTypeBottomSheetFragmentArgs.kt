/*
 * Rebuilds this bottom sheet's navigation arguments from a Bundle by reading the single float
 * amount.
 */
package advancepayment

import android.os.Bundle
import androidx.navigation.NavArgs

data class AdvancePaymentTypeBottomSheetFragmentArgs(
  val amount: Float
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AdvancePaymentTypeBottomSheetFragmentArgs {
      bundle.classLoader = AdvancePaymentTypeBottomSheetFragmentArgs::class.java.classLoader
      val __amount : Float
      // amount has no default, so a missing key throws IllegalArgumentException instead of
      // yielding 0.
      if (bundle.containsKey("amount")) {
        __amount = bundle.getFloat("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      return AdvancePaymentTypeBottomSheetFragmentArgs(__amount)
    }
  }
}
