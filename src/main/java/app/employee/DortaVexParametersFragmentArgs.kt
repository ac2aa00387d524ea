/*
 * Converts the parameters screen's navigation arguments, a required payment id and an optional
 * card-form result status, between a Bundle and a typed object. A missing status falls back to
 * UNDEFINED, both in fromBundle and in the one-argument constructor, while a status that is
 * present but null is rejected. The status is stored as Parcelable or Serializable depending on
 * which interface its class implements, checked by reflection at runtime. Equality and hashing
 * cover both fields.
 */
package app.employee

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardResultStatus
import java.io.Serializable

class DortaVexParametersFragmentArgs(val supplementaryPaymentId: String, val cardFormResultStatus: TelradorDortaVexCardResultStatus) : NavArgs {

  /**
   * Uses the same default that fromBundle uses for an absent key, so both paths agree.
   */
  constructor(supplementaryPaymentId: String) : this(supplementaryPaymentId, TelradorDortaVexCardResultStatus.UNDEFINED)

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DortaVexParametersFragmentArgs {
      bundle.setClassLoader(DortaVexParametersFragmentArgs::class.java.classLoader)
      val __supplementaryPaymentId : String?
      if (bundle.containsKey("supplementaryPaymentId")) {
        __supplementaryPaymentId = bundle.getString("supplementaryPaymentId")
        if (__supplementaryPaymentId == null) {
          throw IllegalArgumentException("Argument \"supplementaryPaymentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"supplementaryPaymentId\" is missing and does not have an android:defaultValue")
      }
      val __cardFormResultStatus : TelradorDortaVexCardResultStatus?
      if (bundle.containsKey("cardFormResultStatus")) {
        // Only Parcelable or Serializable types are read back with bundle.get; any other type
        // throws before the cast is reached.
        if (Parcelable::class.java.isAssignableFrom(TelradorDortaVexCardResultStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(TelradorDortaVexCardResultStatus::class.java)) {
          __cardFormResultStatus =
              bundle.get("cardFormResultStatus") as TelradorDortaVexCardResultStatus?
        } else {
          throw UnsupportedOperationException(TelradorDortaVexCardResultStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // bundle.get returns null for a key mapped to null, and that case is refused rather than
        // defaulted to UNDEFINED.
        if (__cardFormResultStatus == null) {
          throw IllegalArgumentException("Argument \"cardFormResultStatus\" is marked as non-null but was passed a null value.")
        }
      } else {
        __cardFormResultStatus = TelradorDortaVexCardResultStatus.UNDEFINED
      }
      return DortaVexParametersFragmentArgs(__supplementaryPaymentId, __cardFormResultStatus)
    }
  }

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("supplementaryPaymentId", this.supplementaryPaymentId)
    // Parcelable is tried first. If the class implements neither interface, the status is left out
    // of the Bundle, and fromBundle then yields UNDEFINED on the way back.
    if (Parcelable::class.java.isAssignableFrom(TelradorDortaVexCardResultStatus::class.java)) {
      result.putParcelable("cardFormResultStatus", this.cardFormResultStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TelradorDortaVexCardResultStatus::class.java)) {
      result.putSerializable("cardFormResultStatus", this.cardFormResultStatus as Serializable)
    }
    return result
  }

  override fun toString(): String {
    var result = "DortaVexParametersFragmentArgs("
    result += "supplementaryPaymentId=$supplementaryPaymentId, "
    result += "cardFormResultStatus=$cardFormResultStatus)"
    return result
  }

  override fun hashCode(): Int {
    var result = supplementaryPaymentId.hashCode()
    result = 31 * result + cardFormResultStatus.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DortaVexParametersFragmentArgs

    if (supplementaryPaymentId != other.supplementaryPaymentId) return false
    // Plain equality on the status, so the status type's own equals decides.
    if (cardFormResultStatus != other.cardFormResultStatus) return false

    return true
  }
}
