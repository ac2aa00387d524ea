package app.benefits

import android.content.res.AssetManager
import fr.telrador.benefits.common.model.telrador.TelradorCvvRequest
import fr.telrador.benefits.common.model.telrador.TelradorNumbersCardRequest

/**
 * Zips the card numbers and the CVV of the holder's card and decrypts them.
 */
internal class CardsLoadFunction(
    private val repository: CardService,
    private val assetManager: AssetManager
) : (String) -> tg.o_2<*> {

    override fun invoke(holderId: String): tg.o_2<*> {
        // Each request is subscribed on the repository's ioScheduler, so the two run independently
        // of the caller's thread.
        val cardDetailsObservable: tg.o_2<TelradorNumbersCardRequest> =
            repository.cardAPI.getCardNumbers(holderId).j(repository.ioScheduler)
        val nineAndCvvObservable: tg.o_2<TelradorCvvRequest> =
            repository.cardAPI.getCardCvv(holderId).j(repository.ioScheduler)

        // A new decryptor is built on every invocation, using this call's asset manager.
        val cardDetailsDecryptor = CardDetailsDecryptor(repository, assetManager)

        // Each result pairs one numbers response with one CVV response for the same holderId.
        return tg.o_2.l(cardDetailsObservable, nineAndCvvObservable,
            MigrationBiFunction(
                cardDetailsDecryptor,
                1
            )
        )
    }
}
