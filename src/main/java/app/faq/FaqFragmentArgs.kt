/*
 * Reads an optional contactArg string from a navigation Bundle. A missing key and a stored null
 * both give null.
 */
package app.faq

import android.os.Bundle
import androidx.navigation.NavArgs

data class FaqFragmentArgs(val contactArg: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): app.faq.FaqFragmentArgs {
            bundle.classLoader = app.faq.FaqFragmentArgs::class.java.classLoader
            return app.faq.FaqFragmentArgs(
                if (bundle.containsKey("contactArg")) {
                    bundle.getString("contactArg")
                } else null
            )
        }
    }
}
