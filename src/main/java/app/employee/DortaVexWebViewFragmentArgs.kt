/*
 * Converts the web-view screen's navigation arguments, a required non-null id and an integer
 * amount that defaults to 0, between a Bundle and a typed object. toBundle always writes both
 * keys, so a round trip keeps an explicit amount. Equality and hashing cover both fields.
 */
package app.employee

import android.os.Bundle
import androidx.navigation.NavArgs

class DortaVexWebViewFragmentArgs(val id: String, val supplementaryPaymentAmount: Int) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DortaVexWebViewFragmentArgs {
      bundle.setClassLoader(DortaVexWebViewFragmentArgs::class.java.classLoader)
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        // A key that is present with a null value is refused, which keeps id non-null.
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __supplementaryPaymentAmount : Int
      // Unlike the id, a missing amount becomes 0 instead of an error.
      if (bundle.containsKey("supplementaryPaymentAmount")) {
        __supplementaryPaymentAmount = bundle.getInt("supplementaryPaymentAmount")
      } else {
        __supplementaryPaymentAmount = 0
      }
      return DortaVexWebViewFragmentArgs(__id, __supplementaryPaymentAmount)
    }
  }

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putInt("supplementaryPaymentAmount", this.supplementaryPaymentAmount)
    return result
  }

  override fun toString(): String {
    var result = "DortaVexWebViewFragmentArgs("
    result += "id=$id, "
    result += "supplementaryPaymentAmount=$supplementaryPaymentAmount)"
    return result
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // The Int is added directly as its own hash: for example, an id hash h and an amount of 5 give
    // 31*h + 5, wrapping on overflow.
    result = 31 * result + supplementaryPaymentAmount
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DortaVexWebViewFragmentArgs

    if (id != other.id) return false
    if (supplementaryPaymentAmount != other.supplementaryPaymentAmount) return false

    return true
  }
}
