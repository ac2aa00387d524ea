/*
 * Keeps the customer id in encrypted shared preferences; log out clears it by writing null through
 * the same setter, inside a Completable.
 */
package app.session

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import io.reactivex.Completable

class EncryptedCustomerIdStore(context: Context) : CustomerIdStore, Clearable {
    /**
     * Keys are encrypted with AES-256-SIV and values with AES-256-GCM; FILE_NAME keeps this file
     * apart from the login store's.
     */
    private val prefs =
        EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            MasterKey.Builder(context).apply { setKeyScheme(MasterKey.KeyScheme.AES256_GCM) }.build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    override fun getCustomerId(): String? = prefs.getString(PREF_CUSTOMER_ID, null)

    override fun setCustomerId(customerId: String?) {
        // Putting null removes the key, so later reads return null.
        prefs.edit().putString(PREF_CUSTOMER_ID, customerId).apply()
    }

    override fun logOut(): Completable = Completable.fromAction { setCustomerId(null) }

    companion object {
        const val PREF_CUSTOMER_ID = "pref_encrypted_customer_id"
        const val FILE_NAME = "encrypted_customer_id"
    }
}
