/*
 * Holds the isEcard navigation argument for a fragment, rebuilt from a Bundle by fromBundle, which
 * gives false whenever the key is missing.
 */
package cardblock

import android.os.Bundle
import androidx.navigation.NavArgs

data class BimpliCardBlockPermanentFragmentArgs(
    val isEcard: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BimpliCardBlockPermanentFragmentArgs {
            bundle.classLoader = BimpliCardBlockPermanentFragmentArgs::class.java.classLoader
            return BimpliCardBlockPermanentFragmentArgs(
                if (bundle.containsKey("isEcard")) bundle.getBoolean("isEcard") else false
            )
        }
    }
}
