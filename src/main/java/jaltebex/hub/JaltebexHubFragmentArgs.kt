/*
 * Navigation arguments for the hub fragment: fromBundle rebuilds them from a Bundle, and the
 * loader flag falls back to false when its key is absent.
 */
package jaltebex.hub

import android.os.Bundle
import androidx.navigation.NavArgs

public data class JaltebexHubFragmentArgs(
    public val shouldDisplayLoader: Boolean = false,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): JaltebexHubFragmentArgs {
            bundle.setClassLoader(JaltebexHubFragmentArgs::class.java.classLoader)
            // A missing key gives false, the same as the constructor default.
            return JaltebexHubFragmentArgs(
                if (bundle.containsKey("shouldDisplayLoader")) bundle.getBoolean("shouldDisplayLoader") else false,
            )
        }
    }
}
