/*
 * Converts the amount-creation result screen's two navigation arguments, a non-null payment id and
 * a float maximum amount, between a Bundle and a typed object. fromBundle reads the same keys that
 * toBundle writes, and both keys are required, so a round trip gives an equal object. Equality and
 * hashing cover both fields.
 */
package app.employee

import android.os.Bundle
import androidx.navigation.NavArgs

class DortaVexAmountCreationResultFragmentArgs(val supplementaryPaymentId: String, val additionalMaximumAmount: Float) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DortaVexAmountCreationResultFragmentArgs {
      // Sets the class loader before any read so that values unpacked from the Bundle resolve
      // against this app's classes.
      bundle.setClassLoader(DortaVexAmountCreationResultFragmentArgs::class.java.classLoader)
      val __supplementaryPaymentId : String?
      if (bundle.containsKey("supplementaryPaymentId")) {
        __supplementaryPaymentId = bundle.getString("supplementaryPaymentId")
        // A key that is present but holds a null string is rejected just like a missing key, which
        // keeps supplementaryPaymentId non-null.
        if (__supplementaryPaymentId == null) {
          throw IllegalArgumentException("Argument \"supplementaryPaymentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"supplementaryPaymentId\" is missing and does not have an android:defaultValue")
      }
      val __additionalMaximumAmount : Float
      // Presence is checked first because getFloat alone returns 0 for an absent key, and the
      // amount has no default.
      if (bundle.containsKey("additionalMaximumAmount")) {
        __additionalMaximumAmount = bundle.getFloat("additionalMaximumAmount")
      } else {
        throw IllegalArgumentException("Required argument \"additionalMaximumAmount\" is missing and does not have an android:defaultValue")
      }
      return DortaVexAmountCreationResultFragmentArgs(__supplementaryPaymentId, __additionalMaximumAmount)
    }
  }

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("supplementaryPaymentId", this.supplementaryPaymentId)
    result.putFloat("additionalMaximumAmount", this.additionalMaximumAmount)
    return result
  }

  override fun toString(): String {
    var result = "DortaVexAmountCreationResultFragmentArgs("
    result += "supplementaryPaymentId=$supplementaryPaymentId, "
    result += "additionalMaximumAmount=$additionalMaximumAmount)"
    return result
  }

  override fun hashCode(): Int {
    var result = supplementaryPaymentId.hashCode()
    result = 31 * result + additionalMaximumAmount.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DortaVexAmountCreationResultFragmentArgs

    if (supplementaryPaymentId != other.supplementaryPaymentId) return false
    // compareTo follows Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which matches
    // the Float.hashCode used above.
    if (additionalMaximumAmount.compareTo(other.additionalMaximumAmount) != 0) return false

    return true
  }
}
