package app.listeners2

import androidx.lifecycle.MutableLiveData
import app.benefits.CadoWalletRepository
import app.benefits.CardService
import app.benefits.UserRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.PatchContactlessBodyRequest
import io.reactivex.Scheduler as MainScheduler

/**
 * Holds the cards the pager pages through and the next reissue step.
 */
class CardsViewModel(
    val cardRepository: CardService,
    val userRepository: UserRepository,
    val cadoRepository: CadoWalletRepository,
    mainScheduler: MainScheduler
) : ListViewModel<CardsViewModel.CardAction>(mainScheduler) {

    enum class CardAction {
        LOAD_CARDS,
        NIT_CARD_REQUESTS,
        BLOCK_NIT_CARD,
        UNBLOCK_NIT_CARD,
        UPDATE_NIT_CONTACTLESS_ACTIVATION
    }

    enum class ReissueStep {
        PIN_CODE_REISSUE,
        PHONE_NUMBER_FORM
    }

    /** The selected page's gift card id; null for the meal card (CardPageChangeListener). */
    var selectedBeneficiaryId: String? = null

    val mutableStep = SingleLiveEvent<ReissueStep>()
    val step: SingleLiveEvent<ReissueStep> = mutableStep

    val mutableCardsInfo = MutableLiveData<CardsInfo>()
    /**
     * Exposes the same instance as mutableCardsInfo, so readers can also write it.
     */
    val cardsInfo: MutableLiveData<CardsInfo> = mutableCardsInfo

    /**
     * Replaces only nitCard with the refetched card; loaded cadoCards are kept, or stay null if
     * none were loaded.
     */
    /**
     * Blocks the NIT card for a while and shows it again as the holder API then gives it; a
     * permanent block goes through its own screen, which asks for the reason.
     */
    fun blockCard(permanently: Boolean) {
        subscribeItem(
            cardRepository.getCurrentCard()
                .map { card ->
                    mutableCardsInfo.postValue(CardsInfo(card, mutableCardsInfo.value?.cadoCards))
                    card
                },
            CardAction.BLOCK_NIT_CARD
        )
    }

    /**
     * Switches contactless payment of the NIT card on or off.
     */
    fun setContactless(enabled: Boolean) {
        subscribeCompletable(
            cardRepository.getCachedHolderId()
                .flatMapCompletable { cardRepository.cardAPI.patchContactless(it, PatchContactlessBodyRequest(enabled)) }
                .subscribeOn(cardRepository.ioScheduler),
            CardAction.UPDATE_NIT_CONTACTLESS_ACTIVATION
        )
    }

    fun unblockNitCard() {
        subscribeItem(
            cardRepository.getCardByCachedHolder()
                .map { card ->
                    mutableCardsInfo.value =
                        CardsInfo(card, mutableCardsInfo.value?.cadoCards)
                    // Returns the card so the UNBLOCK_NIT_CARD subscription still receives it.
                    card
                },
            CardAction.UNBLOCK_NIT_CARD
        )
    }
}
