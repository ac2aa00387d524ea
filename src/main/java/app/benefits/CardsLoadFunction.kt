/*
 * Loads a holder's card numbers and CVV as two requests on the IO scheduler. Once both succeed, it
 * combines them through a decryptor into one result.
 */
package app.benefits

import io.reactivex.Single
import android.content.res.AssetManager
import fr.telrador.benefits.common.model.telrador.TelradorCvvRequest
import fr.telrador.benefits.common.model.telrador.TelradorNumbersCardRequest

/**
 * Zips the card numbers and the CVV of the holder's card and decrypts them.
 */
internal class CardsLoadFunction(
    private val repository: CardService,
    private val assetManager: AssetManager
) : (String) -> Single<*> {

    override fun invoke(holderId: String): Single<*> {
        val cardDetailsObservable: Single<TelradorNumbersCardRequest> =
            repository.cardAPI.getCardNumbers(holderId).subscribeOn(repository.ioScheduler)
        val nineAndCvvObservable: Single<TelradorCvvRequest> =
            repository.cardAPI.getCardCvv(holderId).subscribeOn(repository.ioScheduler)

        // Each call creates a new decryptor from the same repository and asset manager.
        val cardDetailsDecryptor = CardDetailsDecryptor(repository, assetManager)

        // Single.zip waits for both responses. An error in either request ends the whole result
        // with that error.
        return Single.zip(cardDetailsObservable, nineAndCvvObservable,
            MigrationBiFunction(
                cardDetailsDecryptor,
                1
            )
        )
    }
}
