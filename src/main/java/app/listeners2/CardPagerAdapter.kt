package app.listeners2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cardmanager.BimpliCardFragment as NitCardFragment
import fr.telrador.benefits.ui.cardmanager.v2.CardManagerV2Fragment
import ui.cadocard.CadoCardDetailFragment

class CardPagerAdapter(
    val fragment: CardManagerV2Fragment,
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * Page count stays zero until cardsInfo has a value, so no page is created before the cards
     * are loaded.
     */
    override fun getItemCount(): Int {
        return fragment.viewModel.cardsInfo.value?.count ?: 0
    }

    /**
     * Assumes cardsInfo is set and cadoCards is non-null whenever a page exists; otherwise the !!
     * throws.
     */
    override fun createFragment(position: Int): Fragment {
        // When a NIT card is present it takes the first page and the cado cards shift by one
        return if (position == 0) {
            if (fragment.viewModel.cardsInfo.value!!.hasNitCard)
                NitCardFragment()
            else CadoCardDetailFragment.Factory.newInstance(fragment.viewModel.cardsInfo.value!!.cadoCards!!.first())
        } else CadoCardDetailFragment.Factory.newInstance(fragment.viewModel.cardsInfo.value!!.cadoCards!![if (fragment.viewModel.cardsInfo.value!!.hasNitCard) position - 1 else position])
    }

    /**
     * Each page's id, as FragmentStateAdapter needs when the cards change: the meal card's page
     * keeps its own (it shows the card as it is read again), a gift card's page is its card's.
     */
    override fun getItemId(position: Int): Long = itemIds()[position]

    override fun containsItem(itemId: Long): Boolean = itemId in itemIds()

    private fun itemIds(): List<Long> = fragment.viewModel.cardsInfo.value.let { cardsInfo ->
        listOfNotNull(cardsInfo?.nitCard?.let { Long.MAX_VALUE }) + cardsInfo?.cadoCards.orEmpty().map { it.hashCode().toLong() }
    }
}
