/*
 * Carries an optional login argument. fromBundle yields null when the key is absent or holds no
 * String, so the receiving screen must handle a missing login.
 */
package app.user.update

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdateIdFragmentArgs(
        val login: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateIdFragmentArgs {
            bundle.classLoader = UpdateIdFragmentArgs::class.java.classLoader
            val __login : String?
            if (bundle.containsKey("login")) {
                __login = bundle.getString("login")
            } else {
                __login = null
            }
            return UpdateIdFragmentArgs(__login)
        }
    }
}
