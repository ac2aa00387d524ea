/*
 * Reads the required personalInfoType integer from a navigation Bundle; fromBundle returns the
 * args object when the key exists and throws IllegalArgumentException when it is absent, since
 * there is no default.
 */
package app.ui.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangePersonalInfoPasswordFragmentArgs(val personalInfoType: Int) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePersonalInfoPasswordFragmentArgs {
            // The class loader is set before anything is read from the bundle.
            bundle.classLoader = ChangePersonalInfoPasswordFragmentArgs::class.java.classLoader
            if (bundle.containsKey("personalInfoType")) {
                val personalInfoType = bundle.getInt("personalInfoType")
                return ChangePersonalInfoPasswordFragmentArgs(personalInfoType)
            } else {
                throw IllegalArgumentException("Required argument \"personalInfoType\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
