/*
 * Keeps the login in encrypted shared preferences under its own file, built like the customer id
 * store; log out writes null through setLogin.
 */
package app.session

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import io.reactivex.Completable

class EncryptedLoginStore(context: Context) : LoginStore, Clearable {
    private val prefs =
        EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            MasterKey.Builder(context).apply { setKeyScheme(MasterKey.KeyScheme.AES256_GCM) }.build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    override fun getLogin(): String? = prefs.getString(PREF_LOGIN, null)

    override fun setLogin(login: String?) {
        // apply saves asynchronously; a null login removes the key, so getLogin then returns null.
        prefs.edit().putString(PREF_LOGIN, login).apply()
    }

    /**
     * Deferred: nothing is cleared until the Completable is subscribed.
     */
    override fun logOut(): Completable = Completable.fromAction { setLogin(null) }

    companion object {
        const val PREF_LOGIN = "pref_encrypted_login"
        const val FILE_NAME = "encrypted_user_login"
    }
}
