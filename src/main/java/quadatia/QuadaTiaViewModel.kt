package quadatia

import androidx.lifecycle.MutableLiveData as v_2

import android.content.res.AssetManager
import app.benefits.CardsLoadFunction
import app.benefits.CardService

import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager

import io.reactivex.Scheduler as n_2

import app.ui.base.ListViewModel

class QuadaTiaViewModel(
    val cardRepository: CardService,
    val remoteConfigManager: RemoteConfigManager,
    mainScheduler: n_2
) : ListViewModel<QuadaTiaViewModel.QuadaTiaAction>(mainScheduler) {


    /**
     * Declared var, so reassigning it leaves cardInfoSource and existing observers on the old
     * instance.
     */
    var liveCardInfo = v_2<QuadaTiaInfo>()

    enum class QuadaTiaAction {
        GET_PRIVATE_CARD_INFO
    }

    // Holds the instance created at construction, even if liveCardInfo is replaced later.
    val cardInfoSource: v_2<QuadaTiaInfo> = liveCardInfo

    /**
     * Gets the card's number and security code, each encrypted by the holder API, and decrypts
     * them with the app's private key (from the assets) into liveCardInfo.
     */
    fun fetch(assetManager: AssetManager) {
        val info = cardRepository.getCachedHolderId().flatMap { holderId ->
            CardsLoadFunction(cardRepository, assetManager)(holderId).map { it as QuadaTiaInfo }
        }.subscribeOn(cardRepository.ioScheduler)
        subscribeItem(info.doOnSuccess(StartCardPollingAction(this)::invoke), QuadaTiaAction.GET_PRIVATE_CARD_INFO)
    }

    /**
     * Called from RefreshCardInfoAction when the timer fires, passing null as the card info.
     */
    fun refreshCardInfo() {
        liveCardInfo.postValue(null)
    }

}
