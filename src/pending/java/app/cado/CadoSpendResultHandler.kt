package app.cado

import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.ui.cado.spend.CadoSpendFragment

import kotlin.jvm.internal.Lambda

import res.R

import viewmodel.CadoSpendViewModel

import walletresult.AddToWalletResultArgs

import y5.e0_2

class CadoSpendResultHandler(private val fragment: CadoSpendFragment, private val handler: CadoSpendViewModel) : Lambda<Unit>(1), (QuadaTiaInfo?) -> Unit {

    override fun invoke(info: QuadaTiaInfo?): Unit {
        with(fragment) {
            // Opens the add-to-wallet result screen with isSuccess fixed to true.
            e0_2.I(fragment).n(
                R.id.action_cado_spend_to_add_to_wallet_result,
                AddToWalletResultArgs(
                    isSuccess = true
                ).toBundle(),
                null
            )
            // Uses viewLifecycleOwner, so this must run while the fragment's view exists.
            handler.quadaTiaInfo.k(viewLifecycleOwner)
        }
        return Unit
    }
}
