/*
 * Holds the screen's card, its supplementary payment card and the derived teaser state as
 * LiveData. Loading runs as one chain: fetch the card with rights, look up the payment card and
 * set dortaVexCard and dortaVexState, then publish the card. As a result, state observers are
 * updated before card observers.
 */
package app.cards

import androidx.lifecycle.MutableLiveData
import app.benefits.DortaVexRepository
import app.benefits.CardService
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.common.model.open.Card
import io.reactivex.Scheduler

class CardViewModel(
	val cardRepository: CardService,
	val employeeRepository: DortaVexRepository,
	val mainScheduler: Scheduler
) : ListViewModel<CardViewModel.LoadState>(mainScheduler) {
	enum class LoadState {
        FIRST_LOAD
    }

    val mutableCard = MutableLiveData<Card>()
    /**
     * Same instance as mutableCard, not a read-only view of it.
     */
    val card: MutableLiveData<Card> = this.mutableCard

	val dortaVexCard = MutableLiveData<DortaVexCard?>()
	val dortaVexState = MutableLiveData<TeaserState>()

    /**
     * Each state names the section it maps to; NONE maps to no section.
     */
    enum class TeaserState(val section: DortaVexSection?) {
        NONE(null),
        TEASING(DortaVexSection.BIMPLI_PLUS_TEASING),
        PARAMETERS(DortaVexSection.BIMPLI_PLUS_PARAMETERS),
        REENTERING(DortaVexSection.BIMPLI_PLUS_AMOUNT)
    }

	val mutableSection = SingleLiveEvent<DortaVexSection>()
	val section: SingleLiveEvent<DortaVexSection> = this.mutableSection

	/**
	 * Loads the meal card with its voucher rights and Bimpli Plus payment, works out the Bimpli
	 * Plus state (CardLoader) and publishes the card.
	 */
	fun initAndShowCards() {
		val publisher = CardPublisher(this)
		// Registered under FIRST_LOAD; CardPublisher runs only after CardLoader's chain succeeds.
		subscribeItem(cardRepository.getCardWithRights().flatMap(CardLoader(this)::invoke).doOnSuccess(publisher::invoke), LoadState.FIRST_LOAD)
	}

	enum class DortaVexSection {
		BIMPLI_PLUS_PARAMETERS,
		BIMPLI_PLUS_TEASING,
		BIMPLI_PLUS_AMOUNT
	}
}
