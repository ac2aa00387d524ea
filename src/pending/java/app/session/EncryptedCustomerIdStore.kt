package app.session

import android.content.Context

class EncryptedCustomerIdStore(context: Context) : CustomerIdStore, Clearable {
    private val prefs =
        s1.a_2.a(
            context,
            FILE_NAME,
            s1.b_2.a_2(context).apply { b() }.a()
        )

    /**
     * Returns null when nothing has been stored, since null is the default.
     */
    override fun getCustomerId(): String? = prefs.getString(PREF_CUSTOMER_ID, null)

    override fun setCustomerId(customerId: String?) {
        prefs.edit().putString(PREF_CUSTOMER_ID, customerId).apply()
    }

    /**
     * Logging out clears the id by storing null in its place.
     */
    override fun logOut(): tg.a_2 = ch.d_2 { setCustomerId(null) }

    companion object {
        /**
         * Key and file name are persisted; renaming them strands ids already stored.
         */
        const val PREF_CUSTOMER_ID = "pref_encrypted_customer_id"
        const val FILE_NAME = "encrypted_customer_id"
    }
}
