package spend.cards

import app.spend.R
import com.gojuno.koptional.Optional
import fr.telrador.benefits.common.model.BimpliCard
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.ui.spend.list.CardsListFragment

/**
 * Builds the Bimpli card from the received account, then adds or replaces it in the cards list
 * and publishes the sorted list.
 */
class CardsAccountObserver(private val fragment: CardsListFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Throws if p1 is not a c4.b_2. When c() yields null, nothing is added or published.
        val account = (p1 as Optional<*>).toNullable() as Account?
        account?.let {
            // The id is always EquipmentId.APZ, so each new account replaces the same card. A
            // missing vintage amount becomes 0.
            val card = BimpliCard(
                EquipmentId.APZ.name,
                fragment.getString(R.string.bimpli_card),
                it.totalSpendingAvailableVintage ?: 0f,
                it.updateTime
            )
            val viewModel = fragment.cardsViewModel
            viewModel.addOrUpdateCard(card)
            viewModel.sortAndPublish()
        }
    }
}
