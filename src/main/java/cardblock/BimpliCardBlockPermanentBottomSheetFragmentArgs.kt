/*
 * Carries the isEcard navigation argument for a bottom sheet; fromBundle sets the bundle's class
 * loader, then reads the key and falls back to false when it is absent.
 */
package cardblock

import android.os.Bundle
import androidx.navigation.NavArgs

data class BimpliCardBlockPermanentBottomSheetFragmentArgs(
    val isEcard: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BimpliCardBlockPermanentBottomSheetFragmentArgs {
            bundle.classLoader = BimpliCardBlockPermanentBottomSheetFragmentArgs::class.java.classLoader
            return BimpliCardBlockPermanentBottomSheetFragmentArgs(
                if (bundle.containsKey("isEcard")) bundle.getBoolean("isEcard") else false
            )
        }
    }
}
