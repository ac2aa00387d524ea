package app.session

import android.content.Context

class EncryptedLoginStore(context: Context) : LoginStore, Clearable {
    private val prefs =
        s1.a_2.a(
            context,
            FILE_NAME,
            s1.b_2.a_2(context).apply { b() }.a()
        )

    override fun getLogin(): String? = prefs.getString(PREF_LOGIN, null)

    override fun setLogin(login: String?) {
        prefs.edit().putString(PREF_LOGIN, login).apply()
    }

    /**
     * Logging out clears the login by storing null in its place.
     */
    override fun logOut(): tg.a_2 = ch.d_2 { setLogin(null) }

    companion object {
        /**
         * Key and file name are persisted; renaming them strands logins already stored.
         */
        const val PREF_LOGIN = "pref_encrypted_login"
        const val FILE_NAME = "encrypted_user_login"
    }
}
