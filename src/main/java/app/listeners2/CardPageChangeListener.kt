/*
 * When the card pager settles on a page, this swaps the matching manager fragment into the child
 * container and records which cado card is selected. Page 0 belongs to the NIT card when one
 * exists, and the cado cards then start at page 1. Without a NIT card, the cado cards start at
 * page 0. The code expects cardsInfo to already hold a value, and cadoCards to be non-null
 * whenever a cado page is reached.
 */
package app.listeners2

import androidx.viewpager2.widget.ViewPager2
import app.resources.ResourceIds
import app.ui.base.BaseFragment
import cardmanager.CardManagerFragment2
import fr.telrador.benefits.ui.cardmanager.v2.CardManagerV2Fragment
import ui.cadocard.CadoCardManagerFragment

class CardPageChangeListener(val fragment: CardManagerV2Fragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Example: with cado cards [A, B] and no NIT card, positions 0 and 1 give A and B. With a
        // NIT card, position 1 gives A.
        val page: BaseFragment = if (position == 0) {
            if (fragment.viewModel.cardsInfo.value!!.hasNitCard)
                CardManagerFragment2()
            else CadoCardManagerFragment.Factory.newInstance(fragment.viewModel.cardsInfo.value!!.cadoCards!!.first())
        } else CadoCardManagerFragment.Factory.newInstance(fragment.viewModel.cardsInfo.value!!.cadoCards!![if (fragment.viewModel.cardsInfo.value!!.hasNitCard) position - 1 else position])
        // Uses the same index shift as the page choice. With a NIT card, position 2 selects the id
        // of cadoCards[1], and position 0 leaves the id null.
        fragment.viewModel.selectedBeneficiaryId = fragment.viewModel.cardsInfo.value!!.let { if (it.hasNitCard && position == 0) null else it.cadoCards!![if (it.hasNitCard) position - 1 else position].id }
        val childFragmentManager = fragment.childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(ResourceIds.fcv_container, page)
        transaction.commit()
    }
}
