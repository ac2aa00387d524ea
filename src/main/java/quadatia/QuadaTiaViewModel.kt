package quadatia

import androidx.lifecycle.MutableLiveData as v_2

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
     * Called from RefreshCardInfoAction when the timer fires, passing null as the card info.
     */
    fun refreshCardInfo() {
        liveCardInfo.postValue(null)
    }

}
