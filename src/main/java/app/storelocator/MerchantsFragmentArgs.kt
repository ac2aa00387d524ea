/*
 * Holds the navigation argument for the merchants screen and rebuilds it from a Bundle, with
 * shouldFilterSupermarkets set to false when the key is absent.
 */
package app.storelocator

import android.os.Bundle
import androidx.navigation.NavArgs

data class MerchantsFragmentArgs(
    val shouldFilterSupermarkets: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MerchantsFragmentArgs {
            bundle.setClassLoader(MerchantsFragmentArgs::class.java.classLoader)
            return MerchantsFragmentArgs(
                if (bundle.containsKey("shouldFilterSupermarkets")) bundle.getBoolean(
                    "shouldFilterSupermarkets"
                ) else false
            )
        }
    }
}
