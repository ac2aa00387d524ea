/*
 * Holds the arguments of a navigation destination: a required supplementaryPaymentId string and a
 * cardFormResultStatus that defaults to UNDEFINED. toBundle writes both under their own names,
 * choosing putParcelable or putSerializable by what the status type implements at run time.
 * fromBundle reverses this. A missing or null id throws IllegalArgumentException, a missing status
 * key falls back to the default, and a status key that is present but null throws.
 */
package app.employee

import android.os.Bundle
import android.os.Parcelable
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexCardResultStatus
import androidx.navigation.NavArgs
import java.io.Serializable

data class DortaVexAmountCreationFragmentArgs(
    val supplementaryPaymentId: String,
    val cardFormResultStatus: TelradorDortaVexCardResultStatus = TelradorDortaVexCardResultStatus.UNDEFINED
) : NavArgs {

    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("supplementaryPaymentId", this.supplementaryPaymentId)
        // If the status type were neither Parcelable nor Serializable, nothing would be written
        // for it, and fromBundle would later fill in UNDEFINED.
        if (Parcelable::class.java.isAssignableFrom(TelradorDortaVexCardResultStatus::class.java)) {
            result.putParcelable("cardFormResultStatus", this.cardFormResultStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TelradorDortaVexCardResultStatus::class.java)) {
            result.putSerializable("cardFormResultStatus", this.cardFormResultStatus as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): app.employee.DortaVexAmountCreationFragmentArgs {
            bundle.classLoader = app.employee.DortaVexAmountCreationFragmentArgs::class.java.classLoader
            // The value is assigned only in the branch that also checks it for null, and every
            // other path throws, so it is a non-null String below.
            val __supPayId : String?
            if (bundle.containsKey("supplementaryPaymentId")) {
                __supPayId = bundle.getString("supplementaryPaymentId")
                if (__supPayId == null) {
                    throw IllegalArgumentException("Argument \"supplementaryPaymentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"supplementaryPaymentId\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("cardFormResultStatus")) {
                if (Parcelable::class.java.isAssignableFrom(TelradorDortaVexCardResultStatus::class.java) || Serializable::class.java.isAssignableFrom(TelradorDortaVexCardResultStatus::class.java)) {
                    // A key that is present with a null value is an error, unlike a missing key,
                    // which takes the default.
                    val __cardFormResultStatus = bundle.get("cardFormResultStatus") ?: throw IllegalArgumentException("Argument \"cardFormResultStatus\" is marked as non-null but was passed a null value.")
                        return DortaVexAmountCreationFragmentArgs(__supPayId, __cardFormResultStatus as TelradorDortaVexCardResultStatus)
                } else {
                    throw UnsupportedOperationException(TelradorDortaVexCardResultStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // For example, a bundle that holds only supplementaryPaymentId gives arguments
                // whose status is UNDEFINED.
                return DortaVexAmountCreationFragmentArgs(__supPayId)
            }
        }
    }
}
