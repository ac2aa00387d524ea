package fr.telrador.benefits.ui.cado

import android.os.Bundle
import androidx.navigation.NavArgs

/** The Cado onboarding's argument: whether it stands for the blocking add-product screen. */
data class AddCadoOnBoardingFragmentArgs(val isBlocking: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddCadoOnBoardingFragmentArgs(bundle.getBoolean("isBlocking", false))
    }
}
