package cardmanagement

import androidx.lifecycle.MutableLiveData as v_2
import app.benefits.CardService as CardRepository
import app.benefits.UserRepository
import app.livedata.SingleLiveEvent
import io.reactivex.Scheduler as MainScheduler
import app.ui.base.ListViewModel
import androidx.fragment.app.FragmentActivity
import app.listeners2.CardsViewModel
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import fr.telrador.benefits.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import fr.telrador.benefits.common.model.open.Card
import fr.telrador.benefits.common.model.open.PatchContactlessBodyRequest
import fr.telrador.benefits.common.model.open.User

/**
 * Each subscription is tagged with a CardAction, and loaded cards are published through cardData.
 */
class CardViewModel(
    val cardRepository: CardRepository,
    val userRepository: UserRepository,
    mainScheduler: MainScheduler,
) : ListViewModel<CardViewModel.CardAction>(mainScheduler) {
    val nextStepData: SingleLiveEvent<NextStep> = SingleLiveEvent()
    /**
     * These are the same objects as the fields above, not copies.
     */
    val nextStepLiveData = nextStepData
    val cardData = v_2<Card>()
    val cardLiveData = cardData
    /**
     * The card with its recent requests, as block and unblock publish it, loaded on the
     * repository's io scheduler. Each card emitted is pushed to cardData.
     */
    fun loadFirstCard() {
        val repository = cardRepository
        val cardSource = repository.getCardWithRecentRequests()
        val listener = CardRefreshListener(this)
        subscribeItem(cardSource.doOnSuccess { listener(it) }, CardAction.FIRST_LOAD)
    }
    fun loadNextStep() {
        val userSource = userRepository.getCachedAuthenticatedUser()
        // A user without a personal cell phone number is sent to the phone number form first
        val nextStepHandler = { user: User ->
            nextStepData.postValue(
                if (user.personalCellPhoneNumber != null)
                    NextStep.PIN_CODE_REISSUE
                else
                    NextStep.PHONE_NUMBER_FORM
            )
        }
        subscribeItem(userSource.doOnSuccess(nextStepHandler), CardAction.CARD_REQUESTS)
    }
    /**
     * Blocks the card for a while (CardService.getCurrentCard sends the temporary block), then
     * publishes the card as the holder API gives it afterwards.
     */
    fun blockCard() {
        val publisher = CardPublisher(this)
        subscribeItem(cardRepository.getCurrentCard().map { publisher(it) }, CardAction.BLOCK_CARD)
    }

    /**
     * Blocks the card of the cards tab's selected page for a while: the meal card (no gift card id)
     * as the cards tab does, through the activity's CardsViewModel, which then shows it blocked; a
     * gift card on its block page, an authenticated page of the site.
     */
    fun lockCado(activity: FragmentActivity, beneficiaryId: String?) {
        val cardsViewModel = activity.getViewModel<CardsViewModel>()
        if (beneficiaryId == null) cardsViewModel.blockCard(permanently = false)
        else cardsViewModel.cardsInfo.value?.cadoCards?.firstOrNull { it.id == beneficiaryId }?.let { card ->
            activity.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_cado_physical_block, bundleOf("cadoCard" to card))
        }
    }

    /** Contactless payment back on: the card no longer refuses contactless payments. */
    fun removeContactlessEvent() = updateContactless(true)

    /** Contactless payment off for purchases at merchants. */
    fun addCommercialContactlessEvent() = updateContactless(false)

    /** Contactless payment off for transit; the card takes one contactless setting for both. */
    fun addTransitContactlessEvent() = updateContactless(false)

    private fun updateContactless(enabled: Boolean) {
        val update = cardRepository.getCachedHolderId()
            .flatMapCompletable { cardRepository.cardAPI.patchContactless(it, PatchContactlessBodyRequest(enabled)) }
            .subscribeOn(cardRepository.ioScheduler)
        subscribeCompletable(update, CardAction.UPDATE_CONTACTLESS_ACTIVATION)
    }

    fun unblockCard() {
        val cardSource = cardRepository.getCardByCachedHolder()
        // The mapper publishes the card to cardData and passes it on unchanged.
        val publisher = CardPublisher(this)
        subscribeItem(cardSource.map { publisher(it) }, CardAction.UNBLOCK_CARD)
    }
    enum class CardAction {
        FIRST_LOAD, CARD_REQUESTS, BLOCK_CARD, UNBLOCK_CARD, UPDATE_CONTACTLESS_ACTIVATION
    }
    enum class NextStep {
        PIN_CODE_REISSUE, PHONE_NUMBER_FORM
    }
}
