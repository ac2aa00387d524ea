/*
 * Loads and decrypts the card's PIN for display. getPinCode starts a fresh LiveData and returns
 * it. It then chains the cached holder id, the first encrypted PIN from the card API, decryption
 * with data read from assets, and posting through PinCodeSetter. The chain runs on the card
 * service's io scheduler under GET_PIN_CODE.
 */
package ui.security

import android.content.res.AssetManager
import androidx.lifecycle.MutableLiveData as v_2
import app.benefits.PinCodeDecryptor
import app.benefits.CardService
import app.ui.base.ListViewModel
import io.reactivex.Scheduler as MainScheduler

class PinCodeViewModel(
  private val cardRepository: CardService,
  mainScheduler: MainScheduler

) : ListViewModel<PinCodeViewModel.PinCodeRequest>(mainScheduler) {
  // ----
  // State
  // ----

  lateinit var pinCode: v_2<String>

  /** Fetches the card's encrypted PIN and decrypts it with the app's key (in the assets). */
  fun getPinCode(assets: AssetManager): v_2<String> {
    // A new LiveData is made on each call, so observers of an earlier one receive no later value.
    pinCode = v_2()
    val decryptor = PinCodeDecryptor(cardRepository, assets)
    val setter = PinCodeSetter(this)
    // firstOrError turns an empty PIN stream into an error instead of a value.
    subscribeItem(cardRepository.getCachedHolderId()
      .flatMap { cardRepository.cardAPI.getPinCode(it).firstOrError() }
      .map { decryptor(it) }
      .doOnSuccess { setter(it) }
      .subscribeOn(cardRepository.ioScheduler), PinCodeRequest.GET_PIN_CODE)
    return pinCode
  }

  enum class PinCodeRequest {
    GET_PIN_CODE
  }
}
