/*
 * Holds a single isBlocking flag and rebuilds it from a Bundle through fromBundle, which falls
 * back to false when the key is absent.
 */
package app.observers

import android.os.Bundle
import androidx.navigation.NavArgs

data class BimpliAddTelbetraWebViewFragmentSsoArgs(@JvmField val isBlocking: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.observers.BimpliAddTelbetraWebViewFragmentSsoArgs {
            bundle.setClassLoader(BimpliAddTelbetraWebViewFragmentSsoArgs::class.java.classLoader)
            return app.observers.BimpliAddTelbetraWebViewFragmentSsoArgs(
                if (bundle.containsKey("isBlocking")) {
                    // The key matches the literal isBlocking that case 0 of ActionClickListener
                    // writes into its navigation Bundle.
                    bundle.getBoolean("isBlocking")
                } else false
            )

        }
    }
}
