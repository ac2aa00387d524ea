/*
 * Carries the two navigation arguments of the advance payment confirmation screen and rebuilds
 * them from a Bundle.
 */
package advancepayment2

import android.os.Bundle

import androidx.navigation.NavArgs

data class TelbetraAdvancePaymentConfirmationFragmentArgs(val amount: Float, val isInstantaneous: Boolean) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TelbetraAdvancePaymentConfirmationFragmentArgs {
            bundle.classLoader = TelbetraAdvancePaymentConfirmationFragmentArgs::class.java.classLoader
            val __amount : Float
            // amount has no default, so a bundle without it fails with IllegalArgumentException
            // instead of yielding zero.
            if (bundle.containsKey("amount")) {
                __amount = bundle.getFloat("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            // isInstantaneous is optional and stays false when the key is absent.
            var __isInstantaneous = false
            if (bundle.containsKey("isInstantaneous")) {
                __isInstantaneous = bundle.getBoolean("isInstantaneous")
            }
            return TelbetraAdvancePaymentConfirmationFragmentArgs(__amount, __isInstantaneous)
        }
    }
}
