/*
 * Carries the single isFromDashboard navigation argument and rebuilds it from a Bundle.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the mobility on boarding screen.
 */
data class MobilityOnBoardingFragmentArgs(
    val isFromDashboard: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobilityOnBoardingFragmentArgs {
            bundle.setClassLoader(MobilityOnBoardingFragmentArgs::class.java.classLoader)
            // A missing key yields true, so reading a bundle without it agrees with the
            // constructor default.
            return MobilityOnBoardingFragmentArgs(
                if (bundle.containsKey("isFromDashboard"))
                    bundle.getBoolean("isFromDashboard")
                else
                    true
            )
        }
    }
}
