/*
 * Reads one required packageAppName argument from a navigation Bundle. No toBundle is defined, so
 * this class only reads arguments.
 */
package wallet.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class WalletWelcomeFragmentArgs(
    val packageAppName: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletWelcomeFragmentArgs {
            bundle.setClassLoader(WalletWelcomeFragmentArgs::class.java.classLoader)
            val __packageAppName : String?
            if (bundle.containsKey("packageAppName")) {
                __packageAppName = bundle.getString("packageAppName")
                if (__packageAppName == null) {
                    throw IllegalArgumentException("Argument \"packageAppName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"packageAppName\" is missing and does not have an android:defaultValue")
            }
            return WalletWelcomeFragmentArgs(__packageAppName)
        }
    }
}
