package app.benefits

import fr.telrador.benefits.common.model.telrador.RequestGoogleWalletOpcBody

/**
 * Requests the Google Wallet OPC for the card of the holder.
 */
internal class GoogleWalletFunction(
    private val repository: CardService,
    private val walletId: String,
    private val opc: String
) : (String) -> tg.o_2<*> {

    override fun invoke(holderId: String): tg.o_2<*> {
        // The holderId comes from the upstream step, while walletId and opc are fixed at
        // construction and sent in that order.
        return repository.cardAPI.requestGoogleWalletOpc(holderId,
            RequestGoogleWalletOpcBody(
                walletId,
                opc
            )
        )
    }
}
