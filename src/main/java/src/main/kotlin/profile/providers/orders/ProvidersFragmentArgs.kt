/*
 * Holds the navigation arguments for the providers screen and moves them to and from a Bundle.
 * Both methods use the keys "title" and "ordersScreen", so the two must change together.
 */
package profile.providers.orders

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProvidersFragmentArgs(

    val title: String,

    val ordersScreen: Boolean = true,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putBoolean("ordersScreen", ordersScreen)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProvidersFragmentArgs {
            bundle.classLoader = ProvidersFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __ordersScreen : Boolean
            // An absent flag falls back to true, the same default the constructor uses. For
            // example, ProvidersFragmentArgs("x").toBundle() read back through fromBundle gives
            // ordersScreen = true.
            if (bundle.containsKey("ordersScreen")) {
                __ordersScreen = bundle.getBoolean("ordersScreen")
            } else {
                __ordersScreen = true
            }
            return ProvidersFragmentArgs(
                title = __title,
                ordersScreen = __ordersScreen,
            )
        }
    }
}
