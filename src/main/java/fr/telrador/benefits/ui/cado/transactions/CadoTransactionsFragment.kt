/*
 * Opens one cado card's transactions page in a web fragment and navigates back up either on
 * success or when closing is requested.
 */
package fr.telrador.benefits.ui.cado.transactions

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.benefits.navigation.BimpliWebFragment
import app.navargs.CadoTransactionsFragmentArgs

class CadoTransactionsFragment : BimpliWebFragment() {

    val viewModel: CadoTransactionsFragmentArgs by navArgs()

    override val redirectUri: String = "isEcado=false"

    override fun getAuthUrl(): String {
        // A card id of 42 gives the path "/dashboard/cado/42/transactions".
        return "/dashboard/cado/" + viewModel.cadoCard.id + "/transactions"
    }

    override fun onSuccess() {
        findNavController().navigateUp()
    }

    override fun onCloseRequested() {
        findNavController().navigateUp()
    }
}
