/*
 * Holds the two navigation arguments of the phone-number password screen, a start destination id
 * and a recent-reissue-request flag, and moves them in and out of an Android Bundle under fixed
 * string keys. toBundle writes both values, and fromBundle reads them back and throws when either
 * key is absent, so both sides must agree on the key names. Equality and hashing cover both
 * fields.
 */
package app.pincode.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

class PinCodePhoneNumberPasswordFragmentArgs(
    val startDestinationId: Int,
    val hasRecentPinCodeReissueRequest: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasRecentPinCodeReissueRequest", this.hasRecentPinCodeReissueRequest)
        result.putInt("startDestinationId", this.startDestinationId)
        return result
    }

    override fun toString(): String {
        return "PinCodePhoneNumberPasswordFragmentArgs(hasRecentPinCodeReissueRequest=" + hasRecentPinCodeReissueRequest + ", startDestinationId=" + startDestinationId + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinCodePhoneNumberPasswordFragmentArgs) return false
        if (this.hasRecentPinCodeReissueRequest != other.hasRecentPinCodeReissueRequest) return false
        if (this.startDestinationId != other.startDestinationId) return false
        return true
    }

    override fun hashCode(): Int {
        // The flag counts as 0 or 1 and the id is then mixed in; for example flag true and id 9
        // give 31 * 1 + 9 = 40.
        var result = if (hasRecentPinCodeReissueRequest) 1 else 0
        result = 31 * result + startDestinationId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinCodePhoneNumberPasswordFragmentArgs {
            bundle.setClassLoader(PinCodePhoneNumberPasswordFragmentArgs::class.java.classLoader)
            val __hasRecentPinCodeReissueRequest : Boolean
            // The key is checked first because getBoolean gives false for a missing key, which
            // would hide an absent argument.
            if (bundle.containsKey("hasRecentPinCodeReissueRequest")) {
                __hasRecentPinCodeReissueRequest = bundle.getBoolean("hasRecentPinCodeReissueRequest")
            } else {
                throw IllegalArgumentException("Required argument \"hasRecentPinCodeReissueRequest\" is missing and does not have an android:defaultValue")
            }
            val __startDestinationId : Int
            if (bundle.containsKey("startDestinationId")) {
                __startDestinationId = bundle.getInt("startDestinationId")
            } else {
                throw IllegalArgumentException("Required argument \"startDestinationId\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes the id first, although the flag was read first.
            return PinCodePhoneNumberPasswordFragmentArgs(
                    __startDestinationId,
                    __hasRecentPinCodeReissueRequest
            )
        }
    }
}
