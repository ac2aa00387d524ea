/*
 * Rebuilds the result screen's arguments from a navigation Bundle. Title and subtitle are required
 * non-null strings, while info is optional. fromBundle checks them in that order and throws
 * IllegalArgumentException on the first required value that is missing or null.
 */
package app.benefits.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class JaltebexAddressResultFragmentArgs(
    val title: String,
    val subtitle: String,
    val info:String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JaltebexAddressResultFragmentArgs {
            // Set first so every value is unmarshalled with this class's loader.
            bundle.setClassLoader(JaltebexAddressResultFragmentArgs::class.java.classLoader)
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __subtitle : String?
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle")
                if (__subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            // Unlike title and subtitle, info is neither required nor checked for null. A missing
            // key and a key stored with null both give null.
            val __info : String?
            if (bundle.containsKey("info")) {
                __info = bundle.getString("info")
            } else {
                __info = null
            }
            return JaltebexAddressResultFragmentArgs(__title, __subtitle, __info)
        }
    }
}
