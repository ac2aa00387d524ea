/*
 * Reads the required formattedPhoneNumber string from a navigation Bundle and wraps it in the args
 * object.
 */
package app.ui.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileUserFormPhoneDelayBottomSheetFragmentArgs(
    val formattedPhoneNumber: String
) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileUserFormPhoneDelayBottomSheetFragmentArgs {
            bundle.classLoader = ProfileUserFormPhoneDelayBottomSheetFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value throw two distinct
            // IllegalArgumentException messages, so the error shows which case occurred.
            if (!bundle.containsKey("formattedPhoneNumber")) {
                throw IllegalArgumentException("Required argument \"formattedPhoneNumber\" is missing and does not have an android:defaultValue")
            } else {
                val formattedPhoneNumber = bundle.getString("formattedPhoneNumber")
                if (formattedPhoneNumber == null) {
                    throw IllegalArgumentException("Argument \"formattedPhoneNumber\" is marked as non-null but was passed a null value.")
                } else {
                    return ProfileUserFormPhoneDelayBottomSheetFragmentArgs(formattedPhoneNumber)
                }

            }
        }
    }

}
