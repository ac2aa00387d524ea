/*
 * Rebuilds the onboarding screen's navigation arguments from a Bundle, reading one optional flag
 * that defaults to true.
 */
package app.telbetra

import android.os.Bundle
import androidx.navigation.NavArgs

data class TelbetraOnBoardingFragmentArgs(
    val isFromDashboard: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TelbetraOnBoardingFragmentArgs {
            bundle.classLoader = TelbetraOnBoardingFragmentArgs::class.java.classLoader
            val __isFromDashboard : Boolean
            // A missing key falls back to true, the same as the constructor default. A bundle
            // holding isFromDashboard=false yields false, and an empty bundle yields true.
            if (bundle.containsKey("isFromDashboard")) {
                __isFromDashboard = bundle.getBoolean("isFromDashboard")
            } else {
                __isFromDashboard = true
            }
            return TelbetraOnBoardingFragmentArgs(__isFromDashboard)
        }
    }
}
