/*
 * Holds an optional login and an init flag. toBundle writes both keys, and fromBundle reads them
 * back with the constructor defaults for any absent key, so a round trip keeps both values.
 */
package app.user.update

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdateSecretQuestionFragmentArgs(
        val login: String? = null,
        val init: Boolean = true
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("login", login)
        putBoolean("init", init)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateSecretQuestionFragmentArgs {
            bundle.classLoader = UpdateSecretQuestionFragmentArgs::class.java.classLoader
            val __login : String?
            if (bundle.containsKey("login")) {
                __login = bundle.getString("login")
            } else {
                __login = null
            }
            val __init : Boolean
            // An absent key gives true, not getBoolean's false, so an empty Bundle yields init =
            // true.
            if (bundle.containsKey("init")) {
                __init = bundle.getBoolean("init")
            } else {
                __init = true
            }
            return UpdateSecretQuestionFragmentArgs(__login, __init)
        }
    }
}
