package fr.telrador.benefits.ui.cado

import android.os.Bundle
import androidx.navigation.NavArgs

/** The voucher's terms sheet's argument: the terms' text (HTML). */
data class CadoGcuBottomSheetFragmentArgs(val text: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CadoGcuBottomSheetFragmentArgs(
            requireNotNull(bundle.getString("text")) { "Required argument \"text\" is missing" }
        )
    }
}
