package app.cado

import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.ui.cado.spend.CadoSpendFragment

import fr.telrador.benefits.R

import quadatia.QuadaTiaViewModel

import wallet.args.WalletResultFragmentArgs

class CadoSpendResultHandler(private val fragment: CadoSpendFragment, private val handler: QuadaTiaViewModel) : (QuadaTiaInfo?) -> Unit {

    override fun invoke(info: QuadaTiaInfo?): Unit {
        // A null (the card's info cleared, as the cards tab's meal page does) is no result.
        if (info == null) return Unit
        with(fragment) {
            // Opens the add-to-wallet result screen of the Cado spend workflow.
            findNavController().navigate(
                R.id.action_cado_spend_to_add_to_wallet_result,
                WalletResultFragmentArgs(
                    isFromCadoSpendWorkflow = true
                ).toBundle(),
                null
            )
            // The spend page observes with its own lifecycle, which outlives its view.
            handler.cardInfoSource.removeObservers(fragment)
        }
        return Unit
    }
}
