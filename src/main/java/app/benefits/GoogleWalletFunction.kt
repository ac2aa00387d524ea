/*
 * Maps a holder ID to the Google Wallet payload for that holder's card, sending the wallet ID and
 * OPC given at construction.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.PostGoogleWalletOpc
import fr.telrador.benefits.common.model.telrador.RequestGoogleWalletOpcBody

/**
 * Requests the Google Wallet OPC for the card of the holder.
 */
internal class GoogleWalletFunction(
    private val repository: CardService,
    private val walletId: String,
    private val opc: String
) : (String) -> Single<PostGoogleWalletOpc> {

    override fun invoke(holderId: String): Single<PostGoogleWalletOpc> {
        // firstOrError keeps only the first emitted payload. If the stream completes without
        // emitting one, the Single fails with NoSuchElementException.
        return repository.cardAPI.getGoogleWalletPayload(holderId,
            RequestGoogleWalletOpcBody(
                walletId,
                opc
            )
        ).firstOrError()
    }
}
