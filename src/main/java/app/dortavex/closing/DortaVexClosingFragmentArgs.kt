/*
 * Reads the closing screen's required amount from its navigation Bundle.
 */
package app.dortavex.closing

import android.os.Bundle
import androidx.navigation.NavArgs

data class DortaVexClosingFragmentArgs(val amount: Float) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DortaVexClosingFragmentArgs {
            bundle.classLoader = DortaVexClosingFragmentArgs::class.java.classLoader
            val __amount : Float
            // The key check is needed because getFloat yields 0f for a missing key, which would
            // pass silently as an amount of zero.
            if (bundle.containsKey("amount")) {
                __amount = bundle.getFloat("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            return DortaVexClosingFragmentArgs(__amount)
        }
    }
}
