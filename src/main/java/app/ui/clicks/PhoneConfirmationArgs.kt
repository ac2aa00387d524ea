/*
 * Carries the one required argument, a formatted phone number, to a destination through a Bundle.
 * toBundle writes it under the key "formattedPhoneNumber" and fromBundle reads that same key back,
 * so both sides must keep the key in step.
 */
package app.ui.clicks

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhoneConfirmationArgs(val formattedPhoneNumber: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("formattedPhoneNumber", formattedPhoneNumber) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneConfirmationArgs {
            bundle.setClassLoader(PhoneConfirmationArgs::class.java.classLoader)
            val formattedPhoneNumber: String?
            if (bundle.containsKey("formattedPhoneNumber")) {
                formattedPhoneNumber = bundle.getString("formattedPhoneNumber")
                if (formattedPhoneNumber == null) {
                    throw IllegalArgumentException("Argument \"formattedPhoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formattedPhoneNumber\" is missing and does not have an android:defaultValue")
            }
            return PhoneConfirmationArgs(formattedPhoneNumber)
        }
    }

    override fun toString(): String =
        "PhoneMandatoryConfirmationBottomSheetFragmentArgs(formattedPhoneNumber=$formattedPhoneNumber)"
}
