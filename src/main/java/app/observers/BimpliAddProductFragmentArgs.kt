/*
 * Carries one Boolean navigation argument, isBlocking, and rebuilds it from a Bundle through
 * fromBundle, which falls back to false when the key is missing.
 */
package app.observers

import android.os.Bundle
import androidx.navigation.NavArgs

data class BimpliAddProductFragmentArgs(@JvmField val isBlocking: Boolean = false) : NavArgs {
    /** The screen's name for isBlocking. */
    val blocking get() = isBlocking

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.observers.BimpliAddProductFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this class's loader.
            bundle.setClassLoader(BimpliAddProductFragmentArgs::class.java.classLoader)
            return app.observers.BimpliAddProductFragmentArgs(
                if (bundle.containsKey("isBlocking")) {
                    bundle.getBoolean("isBlocking")
                } else false
            )

        }
    }
}
