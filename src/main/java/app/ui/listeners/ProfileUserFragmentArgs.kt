/*
 * Navigation args for the profile screen, where both arguments are optional with defaults.
 */
package app.ui.listeners

import android.os.Bundle
import androidx.navigation.NavArgs
import fr.telrador.benefits.R.string as StringIds

data class ProfileUserFragmentArgs(
    val successMessage: Int = StringIds.contact_form_success_message,
    val contactMode: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileUserFragmentArgs {
            bundle.classLoader = ProfileUserFragmentArgs::class.java.classLoader
            val successMessage: Int
            if (bundle.containsKey("successMessage")) {
                successMessage = bundle.getInt("successMessage")
            } else {
                successMessage = StringIds.contact_form_success_message
            }

            val contactMode: Boolean
            if (bundle.containsKey("contactMode")) {
                contactMode = bundle.getBoolean("contactMode")
            } else {
                contactMode = false
            }

            return ProfileUserFragmentArgs(successMessage, contactMode)
        }
    }

}
