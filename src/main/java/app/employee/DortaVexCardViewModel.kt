/*
 * Loads one DortaVexCard by supplementary payment id and exposes it as LiveData. loadDortaVexCard
 * creates the holder once, then hands the repository call to subscribeItem tagged LOAD_CARD, and
 * DortaVexCardObserver posts each successful result into that same holder.
 */
package app.employee

import androidx.lifecycle.MutableLiveData as v_2
import app.benefits.DortaVexRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.DortaVexCard
import io.reactivex.Scheduler as n_2

open class DortaVexCardViewModel(val employeeRepository: DortaVexRepository, mainScheduler: n_2) : ListViewModel<ListViewModel.Action>(mainScheduler) {

    lateinit var dortaVexCard: v_2<DortaVexCard>

    enum class Action : ListViewModel.Action {

        LOAD_CARD
    }

    fun loadDortaVexCard(supplementaryPaymentId: String): v_2<DortaVexCard> {

        // The holder is reused across calls, so observers of an earlier load also receive later
        // cards.
        if (!::dortaVexCard.isInitialized) {
            dortaVexCard = v_2()
        }

        // DortaVexCardObserver pushes the results into dortaVexCard, tagged LOAD_CARD.
        subscribeItem(
            employeeRepository.getCard(supplementaryPaymentId).doOnSuccess(DortaVexCardObserver(this)::invoke),
            Action.LOAD_CARD
        )

        return dortaVexCard
    }
}
