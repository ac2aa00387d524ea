/*
 * Carries the contact form bottom sheet's single navigation argument, a string resource id for the
 * success message, and rebuilds it from a Bundle.
 */
package app.contactform

import android.os.Bundle
import androidx.navigation.NavArgs
import fr.telrador.benefits.R.string as StringIds

data class ContactFormBottomSheetArgs(
    val successMessage: Int = StringIds.contact_form_success_message
) : NavArgs {

    @Suppress("unused")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactFormBottomSheetArgs {
            bundle.classLoader = ContactFormBottomSheetArgs::class.java.classLoader
            val __successMessage: Int
            // A missing key falls back to the default resource rather than to the zero that getInt
            // would return.
            if (bundle.containsKey("successMessage")) {
                __successMessage = bundle.getInt("successMessage")
            } else {
                __successMessage = StringIds.contact_form_success_message
            }
            return ContactFormBottomSheetArgs(
                __successMessage)
        }
    }

    override fun toString(): String {
        return "DortaVexContactFormBottomSheetFragmentArgs(" +
            "successMessage=" + successMessage +
        ")"
    }
}
