package employee

import android.os.Bundle
import androidx.navigation.NavDirections
import app.employee.DortaVexWebViewFragmentArgs
import fr.telrador.benefits.R

/**
 * The Bimpli Plus amount's creation's actions (Safe Args' Directions).
 */
object BimpliPlusAmountCreationFragmentDirections {
    /** The payment provider's page, to register another card. */
    fun actionFragmentJaltebexPlusAmountCreationToFragmentJaltebexPlusCardForm(supplementaryPaymentId: String): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.navigation_bimpli_plus_webview
            override val arguments: Bundle = DortaVexWebViewFragmentArgs(supplementaryPaymentId, 0).toBundle()
        }
}
