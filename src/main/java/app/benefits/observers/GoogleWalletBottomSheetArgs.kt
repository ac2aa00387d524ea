/*
 * Carries the card's last four digits as Navigation arguments. toBundle writes them under the key
 * lastFourDigits and fromBundle reads that key back, so both sides must use the same key string.
 */
package app.benefits.observers

import android.os.Bundle
import androidx.navigation.NavArgs

data class GoogleWalletBottomSheetArgs(val lastFourDigits: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("lastFourDigits", lastFourDigits) }


    override fun toString(): String = "GoogleWalletInAppBottomSheetFragmentArgs(lastFourDigits=$lastFourDigits)"

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoogleWalletBottomSheetArgs {
            bundle.classLoader = GoogleWalletBottomSheetArgs::class.java.classLoader
            val lastFourDigits: String
            // An absent key and a key holding null both throw IllegalArgumentException, each with
            // its own message, so the property is never null.
            if (bundle.containsKey("lastFourDigits")) {
                lastFourDigits = bundle.getString("lastFourDigits")
                    ?: throw IllegalArgumentException("Argument \"lastFourDigits\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"lastFourDigits\" is missing and does not have an android:defaultValue")
            }
            return GoogleWalletBottomSheetArgs(lastFourDigits)
        }
    }
}
