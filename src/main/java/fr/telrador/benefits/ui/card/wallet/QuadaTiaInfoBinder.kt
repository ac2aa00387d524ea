/*
 * Binds private card details to the card view of the wallet result layout: it formats the card
 * numbers, sets the CVV and makes the view clickable. A null value is ignored, so the view keeps
 * what it showed before.
 */
package fr.telrador.benefits.ui.card.wallet

import fr.telrador.benefits.databinding.FragmentWalletResultBinding as ListScreenBinding
import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.ui.common.tools.getFormattedCardNumber
import fr.telrador.benefits.ui.common.view.BimpliCardView

class QuadaTiaInfoBinder(private val binding: ListScreenBinding) : (QuadaTiaInfo?) -> Unit {
    override fun invoke(cardInfo: QuadaTiaInfo?) {
        cardInfo?.let {
            (binding.listView as BimpliCardView).apply {
                setCardNumbers(getFormattedCardNumber(it.cardNumbers))
                setCvv(it.cvv)
                isClickable = true
                copyCardNumbers()
            }
        }
    }
}
