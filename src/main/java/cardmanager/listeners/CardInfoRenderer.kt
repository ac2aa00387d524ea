/*
 * Draws the card face from the card's private details. With none, the card is unclickable and
 * shows the hidden number and a CVV placeholder. With details, the card is clickable and shows the
 * full number, the CVV and the copy message, and the fragment's timeout runnable is scheduled. The
 * third button offers hiding the number, or else showing it or the PIN code.
 */
package cardmanager.listeners

import android.view.View
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment
import fr.telrador.benefits.ui.common.tools.getFormattedCardNumber
import fr.telrador.benefits.ui.common.tools.getFormattedHiddenCardNumber

class CardInfoRenderer(val fragment: CardManagerFragment) : (QuadaTiaInfo?) -> Unit {
    override fun invoke(privateInfo: QuadaTiaInfo?) {
        // binding is forced non-null, so this throws if it runs after the fragment's view binding
        // is cleared.
        fragment.binding!!.apply {
            when (privateInfo) {
                null -> {
                    tvCopyMessage.visibility = View.GONE
                    cvJaltebexCard.apply {
                        isClickable = false
                        fragment.card?.let { card ->
                            setCardNumbers(card.getFormattedHiddenCardNumber())
                        }
                        // This is the same virtual test CardStateRenderer uses: virtual,
                        // shipped-for-materialisation and in-materialisation cards offer revealing
                        // the number, and other cards offer the PIN code.
                        if (fragment.card?.let { it.isVirtualCard || it.isShippedVirtualCardMaterialisation || it.isMaterializationInProgress } == true) fragment.setThirdButton(R.string.jaltebex_settings_show_card_number, R.drawable.ic_visibility)
                        else fragment.setThirdButton(R.string.jaltebex_settings_pin_code, R.drawable.ic_key)

                        setCvv(fragment.getString(R.string.jaltebex_card_cvv_placeholder))
                    }
                }
                else -> {
                    tvCopyMessage.visibility = View.VISIBLE
                    cvJaltebexCard.apply {
                        // postDelayed takes milliseconds, so the runnable runs 120 seconds after
                        // the details arrive. Each non-null value posts one more.
                        handler.postDelayed(fragment.timeoutRunnable, 120000)
                        isClickable = true

                        setCardNumbers(getFormattedCardNumber(privateInfo.cardNumbers))
                        setCvv(privateInfo.cvv)
                    }

                    fragment.setThirdButton(R.string.jaltebex_settings_hide_card_number, R.drawable.ic_visibility_off)
                }
            }
        }
    }
}
