/*
 * Reads the amount-update bottom sheet's two required navigation arguments, a non-null payment id
 * and a float per-transaction limit, from a Bundle into a typed value object. Unlike the other
 * argument classes here, it has no toBundle, so it only decodes. Equality and hashing cover both
 * fields.
 */
package app.employee

import android.os.Bundle
import androidx.navigation.NavArgs

class DortaVexAmountUpdateBottomSheetFragmentArgs(val supplementaryPaymentId: String, val transactionPaymentLimit: Float) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DortaVexAmountUpdateBottomSheetFragmentArgs {
      bundle.setClassLoader(DortaVexAmountUpdateBottomSheetFragmentArgs::class.java.classLoader)
      val __supplementaryPaymentId : String?
      if (bundle.containsKey("supplementaryPaymentId")) {
        __supplementaryPaymentId = bundle.getString("supplementaryPaymentId")
        // An id key that is present but null fails the same way as a missing one.
        if (__supplementaryPaymentId == null) {
          throw IllegalArgumentException("Argument \"supplementaryPaymentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"supplementaryPaymentId\" is missing and does not have an android:defaultValue")
      }
      val __transactionPaymentLimit : Float
      // Checked first because getFloat returns 0 for an absent key, which would otherwise pass
      // silently as a limit.
      if (bundle.containsKey("transactionPaymentLimit")) {
        __transactionPaymentLimit = bundle.getFloat("transactionPaymentLimit")
      } else {
        throw IllegalArgumentException("Required argument \"transactionPaymentLimit\" is missing and does not have an android:defaultValue")
      }
      return DortaVexAmountUpdateBottomSheetFragmentArgs(__supplementaryPaymentId,
          __transactionPaymentLimit)
    }
  }

  override fun toString(): String {
    var result = "DortaVexAmountUpdateBottomSheetFragmentArgs("
    result += "supplementaryPaymentId=$supplementaryPaymentId, "
    result += "transactionPaymentLimit=$transactionPaymentLimit)"
    return result
  }

  override fun hashCode(): Int {
    var result = supplementaryPaymentId.hashCode()
    result = 31 * result + transactionPaymentLimit.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DortaVexAmountUpdateBottomSheetFragmentArgs

    if (supplementaryPaymentId != other.supplementaryPaymentId) return false
    // Float.compare semantics: NaN equals NaN and 0.0 differs from -0.0, consistent with the hash
    // above.
    if (transactionPaymentLimit.compareTo(other.transactionPaymentLimit) != 0) return false

    return true
  }
}
