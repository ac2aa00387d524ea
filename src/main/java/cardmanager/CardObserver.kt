/*
 * Routes a LiveData value to one of three reactions chosen by kind. Kind 0 updates the card-number
 * area of a CardManagerFragment2, and kind 1 runs a technical-error action on a
 * BaseLauncherBottomSheet through runOnline. Any other kind shows the invalid-token dialog on a
 * BaseAuthenticationFragment. The fragment passed in must be of the type its kind casts to, or
 * onChanged throws ClassCastException.
 */
package cardmanager

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.BaseLauncherBottomSheet
import cardblock.DialogClickHandler
import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import resources.R

class CardObserver(private val fragment: Fragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(payload: Any?) {
        when(kind) {
            ON_RECEIVED_CARD_NUMBER -> {
                val fragment = fragment as CardManagerFragment2
                // Null switches the screen to the hidden-number state and non-null to the shown
                // state; a non-null payload that is not a QuadaTiaInfo fails this cast.
                val quadaTiaInfo = payload as QuadaTiaInfo?
                with(fragment.binding!!) {
                    if (quadaTiaInfo == null) {
                        tvCopyMessage.visibility = View.GONE
                        with(fragment.getCardViewModel().cardsInfo.value!!) {
                            with(nitCard!!) {
                                // Virtual cards offer to show the number, other cards the PIN
                                // code; this needs cardsInfo and its nitCard to be non-null.
                                if (telradorCard.isVirtualCard) {
                                    fragment.updateWalletButton(R.string.jaltebex_settings_show_card_number, R.drawable.ic_visibility)
                                } else {
                                    fragment.updateWalletButton(R.string.jaltebex_settings_pin_code, R.drawable.ic_key)
                                }
                            }
                        }
                    } else {
                        tvCopyMessage.visibility = View.VISIBLE
                        fragment.updateWalletButton(R.string.jaltebex_settings_hide_card_number, R.drawable.ic_visibility_off)
                    }
                }
            }

            ON_CARD_REQUESTS -> {
                val fragment = fragment as BaseLauncherBottomSheet
                // The error action is built around the same bottom sheet it runs on.
                fragment.runOnline(runnable = BaseLauncherBottomSheet.TechnicalErrorAction(fragment))
            }

            else -> {
                val fragment = fragment as BaseAuthenticationFragment
                val context = fragment.requireContext()
                context.showMaterialDialog (
                    R.string.invalid_token_dialog_message,
                    R.string.global_ok,
                    false,
                    R.string.invalid_token_dialog_title,
                    DialogClickHandler(fragment, 3)
                )

            }
        }

    }

    /**
     * Private kind codes, so callers pass the raw numbers 0 and 1 to the constructor.
     */
    companion object {
        private const val ON_RECEIVED_CARD_NUMBER = 0
        private const val ON_CARD_REQUESTS = 1
    }

}
