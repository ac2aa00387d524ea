/*
 * Shows a card's state in the card manager fragment's views. It takes a CardsInfo that must hold a
 * nitCard and works in four steps. First it shows or hides the card action controls. Next it fills
 * the products panel using the first state in its ordered checks that matches. Then it sets the
 * wallet button's text and icon. Last it registers the fragment's wallet callback again. State is
 * shared with the fragment through binding, isRequested and its view models, and binding must be
 * non-null when invoke runs.
 */
package cardmanager

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.listeners2.CardsInfo
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.ui.common.tools.setSpannableText

class CardStateBinder(val fragment: CardManagerFragment2) : (CardsInfo) -> Unit {
    override fun invoke(card: CardsInfo) {
        // A CardsInfo without a nitCard throws here, so callers must only pass infos that carry
        // one.
        val nitCard = card.nitCard!!

        val card = nitCard
        val isVirtualCard = card.isVirtualCard
        // True for any virtual card, even one not yet being materialised; this flag hides the
        // contactless group below and picks the wallet button text further down.
        val isInMaterialisationWorkflow = isVirtualCard
                || card.isShippedVirtualCardMaterialisation
                || card.isMaterializationInProgress
        fragment.binding!!.apply {
            // Any blocked or manufacturing-requested state hides every card action; renewal
            // manufacturing is included here, yet the products panel below treats it like a
            // shipped card.
            if (card.isBlocked || card.isRemanufacturingAsked || card.isManufacturingAsked
                || card.isManufacturingAskedDueToReissue || card.isManufacturingAskedDueToRenewal
            ) {
                gvCardNotBlocked.isVisible = false
                ibGoogleWallet.isVisible = false
                ibSamsungPay.isVisible = false
                gvContactless.isVisible = false
                csvRequestPhysicalCard.isVisible = false
            } else {
                gvCardNotBlocked.isVisible = true
                btGetPin.isEnabled = fragment.isGetPinEnabled
                fragment.updateWalletVisibility()
                btLock.setText(
                    fragment.getString(
                        if (card.isDisabled) StringIds.jaltebex_settings_unlock else StringIds.jaltebex_settings_lock
                    )
                )
                gvContactless.isVisible = !isInMaterialisationWorkflow
                // Stores the card's contactless flag on the fragment before the switch is set, so
                // ContactlessSwitchWriter can later put the switch back to this value.
                fragment.isRequested = card.isContactlessEnabled
                contactlessSwitch.isChecked = fragment.isRequested
                // Shown only for a virtual, materializable card with no materialisation request
                // yet; the == comparisons make any other value, null included, hide it.
                csvRequestPhysicalCard.isVisible =
                    card.isVirtualCard == true && card.isMaterializable && card.hasVirtualCardMaterializationRequest == false
            }
        }
        val context = fragment.requireContext()
        val binding = fragment.binding!!
        binding.products.apply {
            // Made visible again first because the blocked branch may hide it with isGone; without
            // this reset a later state would keep the message hidden.
            tvMessage.isVisible = true
            // The first matching branch wins. For example, a card that is both blocked and being
            // materialised gets the materialisation texts, not the block texts.
            when {
                card.isMaterializationInProgress
                        || card.isShippedVirtualCardMaterialisation -> {
                    titleText.text = context.getString(StringIds.e_card_being_materialized_title)
                    tvMessage.text = context.getString(StringIds.e_card_being_materialized_description)
                    liProducts.isVisible = false
                    btAction.isVisible = true
                    // The PIN code button appears only once the materialised card has shipped, not
                    // while materialisation is still in progress.
                    fragment.binding!!.btPinCode.isVisible = card.isShippedVirtualCardMaterialisation
                    sSpace.isVisible = false
                    root.isVisible = true
                }

                card.isBlocked ||
                        card.isRemanufacturingAsked ||
                        card.isManufacturingAsked ||
                        card.isManufacturingAskedDueToReissue -> {
                    titleText.text =
                        context.getString(
                            if (card.isManufacturingAsked && isVirtualCard) {
                                StringIds.e_card_being_created_title
                            } else {
                                StringIds.jaltebex_settings_block_title
                            }
                        )
                    when {
                        card.isGlobalProductActive -> {
                            tvMessage.text = context.getString(
                                when {
                                    isVirtualCard -> {
                                        StringIds.virtual_card_blocked_permanent_info
                                    }

                                    else -> StringIds.jaltebex_settings_block_info
                                }
                            )
                        }

                        else -> tvMessage.isGone = true
                    }
                    liProducts.isVisible = card.isGlobalProductActive
                    btAction.isVisible = false
                    fragment.binding!!.btPinCode.isVisible = false
                    sSpace.isVisible = true
                    root.isVisible = true
                }

                // Reached only when none of the earlier states match, so a shipped card that is
                // also blocked shows the block texts.
                card.isShipped || card.isManufacturingAskedDueToRenewal -> {
                    titleText.text =
                        context.getString(StringIds.jaltebex_settings_card_shipped_title)
                    tvMessage.text =
                        context.getString(StringIds.jaltebex_settings_card_shipped_message)
                    liProducts.isVisible = false
                    btAction.isVisible = false
                    fragment.binding!!.btPinCode.isVisible = false
                    sSpace.isVisible = true
                    root.isVisible = true
                }

                card.isDisabled -> {
                    titleText.text =
                        context.getString(StringIds.jaltebex_settings_lock_title)
                    tvMessage.setSpannableText(
                        textViewRes = StringIds.jaltebex_settings_lock_info,
                        clickableRes = StringIds.jaltebex_settings_unlock_card,
                        onClick = ViewModelRefresher(fragment)
                    )
                    liProducts.isVisible = true
                    btAction.isVisible = false
                    fragment.binding!!.btPinCode.isVisible = false
                    sSpace.isVisible = true
                    root.isVisible = true
                }

                else -> root.isVisible = false
            }
        }
        // In the materialisation workflow the wallet button offers the card number; otherwise it
        // offers the PIN code.
        if (isInMaterialisationWorkflow) {
            fragment.updateWalletButton(
                textRes = StringIds.jaltebex_settings_show_card_number,
                iconRes = Drawables.ic_visibility
            )
        } else {
            fragment.updateWalletButton(
                textRes = StringIds.jaltebex_settings_pin_code,
                iconRes = Drawables.ic_key
            )
        }

        fragment.walletViewModel.cardInfoSource.apply {
            // The callback is removed before it is observed again, so repeated invokes keep one
            // registration, tied to the current viewLifecycleOwner.
            removeObserver(fragment.walletCallback)
            observe(fragment.viewLifecycleOwner, fragment.walletCallback)
        }
    }
}
