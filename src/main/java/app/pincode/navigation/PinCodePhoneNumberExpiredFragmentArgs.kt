/*
 * Holds the start destination id passed to the expired phone-number screen and rebuilds it from a
 * Bundle with fromBundle, which throws if the key is absent. Equality and hashing depend on that
 * one id only.
 */
package app.pincode.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

class PinCodePhoneNumberExpiredFragmentArgs(
    val startDestinationId: Int
) : NavArgs {
    override fun toString(): String {
        return "PinCodePhoneNumberExpiredFragmentArgs(startDestinationId=" + startDestinationId + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinCodePhoneNumberExpiredFragmentArgs) return false
        if (this.startDestinationId != other.startDestinationId) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is the id itself, so an id of 7 hashes to 7.
        var result = startDestinationId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinCodePhoneNumberExpiredFragmentArgs {
            bundle.setClassLoader(PinCodePhoneNumberExpiredFragmentArgs::class.java.classLoader)
            val __startDestinationId : Int
            // The key is checked first because getInt returns 0 for a missing key, which would
            // pass silently as a real id.
            if (bundle.containsKey("startDestinationId")) {
                __startDestinationId = bundle.getInt("startDestinationId")
            } else {
                throw IllegalArgumentException("Required argument \"startDestinationId\" is missing and does not have an android:defaultValue")
            }
            return PinCodePhoneNumberExpiredFragmentArgs(
                    __startDestinationId
            )
        }
    }
}
