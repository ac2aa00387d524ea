/*
 * Keeps the listed cards in a mutable list keyed by id and publishes a sorted copy through
 * LiveData. addOrUpdateCard does not publish, so callers follow it with sortAndPublish.
 */
package spend.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as v_2
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.EquipmentCard

class CardsListViewModel : ViewModel() {
    private val _cards = v_2<List<EquipmentCard>>()
    val cards: v_2<List<EquipmentCard>> = _cards

    val equipmentCards = ArrayList<EquipmentCard>()

    fun addOrUpdateCard(equipmentCard: EquipmentCard) {
        // Only the first card with a matching id is replaced, and a new id is appended at the end.
        val index = equipmentCards.indexOfFirst { equipmentCard.id == it.id }
        if (index != -1) {
            equipmentCards[index] = equipmentCard
        } else {
            equipmentCards.add(equipmentCard)
        }
    }

    /** The gift cards in place of those listed before. */
    fun updateCadoCards(cadoCards: List<CadoCard>?) {
        // Every gift card is dropped first, so cards missing from the new list disappear, and null
        // just clears them.
        equipmentCards.removeAll { it is CadoCard }
        cadoCards?.forEach(::addOrUpdateCard)
        sortAndPublish()
    }

    fun removeCard(id: String) {
        equipmentCards.removeAll { it.id == id }
        sortAndPublish()
    }

    fun sortAndPublish() {
        if (equipmentCards.size > 1) {
            equipmentCards.sortWith(CardPriorityComparator())
        }
        // A copy is published so later edits to equipmentCards do not change the list observers
        // already hold. Setting value must happen on the main thread.
        _cards.value = ArrayList(equipmentCards)
    }

    class CardPriorityComparator : Comparator<EquipmentCard> {
        override fun compare(p1: EquipmentCard, p2: EquipmentCard): Int {
            return compareValues(p1.priority, p2.priority)
        }
    }
}
