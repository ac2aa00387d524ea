/*
 * Renders each new card, or null, onto the card manager screen. It stores the card on the fragment
 * first, where CardManagerClickListener and PinCodeNavigationHandler read it. For a non-null card,
 * it sets the action buttons and contactless switch from whether the card is active and fills the
 * products status panel from its blocking and manufacturing flags. It then rebinds one
 * CardInfoRenderer observer to the card details source, so the card face is redrawn from private
 * details. The fragment is told whether a card exists in every case.
 */
package cardmanager.listeners

import android.view.View
import androidx.lifecycle.Observer
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.open.Card
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment
import fr.telrador.benefits.ui.common.tools.setSpannableText

class CardStateRenderer(val fragment: CardManagerFragment) : (Card?) -> Unit {
    /**
     * One observer instance is kept for this renderer's life, so each render can remove it before
     * observing again rather than adding a second one.
     */
    private val cardInfoObserver = Observer(CardInfoRenderer(fragment))

    override fun invoke(card: Card?) {
        fragment.card = card
        card?.let {
            // This test hides the contactless group and picks the show-number third button below.
            val isVirtual = it.isVirtualCard || it.isShippedVirtualCardMaterialisation || it.isMaterializationInProgress
            fragment.binding!!.apply {
                // A card is active when it is not blocked and has no manufacturing request of any
                // kind, renewal included. The products test below leaves out renewal, so a card
                // awaiting renewal hides these buttons yet still gets the shipped panel.
                if (!it.isBlocked
                    && !it.isManufacturingAsked
                    && !it.isRemanufacturingAsked
                    && !it.isManufacturingAskedDueToReissue
                    && !it.isManufacturingAskedDueToRenewal
                ) {
                    gvCardNotBlocked.visibility = View.VISIBLE
                    btGetPin.apply {
                        isEnabled = fragment.isGetPinEnabled
                    }
                    // A disabled but unblocked card offers unlocking; any other active card offers
                    // locking.
                    btBlock.text = fragment.getString(if (it.isDisabled) R.string.jaltebex_settings_unlock else R.string.jaltebex_settings_lock)

                    gvContactless.visibility = if (isVirtual) View.GONE else View.VISIBLE
                    // The stored value is what ContactlessStateRestorer puts the switch back to.
                    fragment.contactlessEnabled = it.isContactlessEnabled
                    fragment.setContactlessChecked(it.isContactlessEnabled)
                    when {
                        // The request-physical-card view shows only for a materialisable virtual
                        // card with no materialisation request; a null request flag counts as no
                        // request.
                        !it.isVirtualCard || !it.isMaterializable || it.hasVirtualCardMaterializationRequest == true -> View.GONE
                        else -> View.VISIBLE
                    }.let {
                        csvRequestPhysicalCard.visibility = it
                    }
                } else {
                    // A blocked card, or one with any manufacturing request, hides every action
                    // group including the wallet group; the active branch leaves appsWalletGroup
                    // untouched.
                    gvCardNotBlocked.visibility = View.GONE
                    appsWalletGroup.visibility = View.GONE
                    gvContactless.visibility = View.GONE
                    csvRequestPhysicalCard.visibility = View.GONE
                }

                val context = fragment.requireContext()
                // The first matching case wins, so materialisation outranks blocking: a blocked
                // card being materialised still shows the materialisation text.
                products.apply {
                    when {
                        it.isMaterializationInProgress || it.isShippedVirtualCardMaterialisation -> {
                            titleText.text = context.getString(R.string.e_card_being_materialized_title)
                            tvMessage.text = context.getString(R.string.e_card_being_materialized_description)
                            liProducts.visibility = View.GONE
                            btAction.visibility = View.VISIBLE
                            // Only a shipped materialisation shows the PIN code button; one still
                            // in progress hides it.
                            fragment.binding!!.btPinCode.visibility = if (it.isShippedVirtualCardMaterialisation) View.VISIBLE else View.GONE
                            sSpace.visibility = View.GONE
                            root.visibility = View.VISIBLE
                        }
                        !it.isBlocked
                            && !it.isManufacturingAsked
                            && !it.isRemanufacturingAsked
                            && !it.isManufacturingAskedDueToReissue -> {
                            // Renewal requests reach this case because the test above omits them,
                            // and they share the shipped message.
                            if (it.isShipped || it.isManufacturingAskedDueToRenewal) {
                                titleText.text = context.getString(R.string.jaltebex_settings_card_shipped_title)
                                tvMessage.text = context.getString(R.string.jaltebex_settings_card_shipped_message)
                                liProducts.visibility = View.GONE
                                btAction.visibility = View.GONE
                                fragment.binding!!.btPinCode.visibility = View.GONE
                                sSpace.visibility = View.VISIBLE
                                root.visibility = View.VISIBLE
                            } else {
                                if (it.isDisabled) {
                                    titleText.text = context.getString(R.string.jaltebex_settings_lock_title)
                                    tvMessage.setSpannableText(R.string.jaltebex_settings_lock_info, R.string.jaltebex_settings_unlock_card, clickListener = CardManagerBlockHandler(fragment))
                                    liProducts.visibility = View.VISIBLE
                                    btAction.visibility = View.GONE
                                    fragment.binding!!.btPinCode.visibility = View.GONE
                                    sSpace.visibility = View.VISIBLE
                                    root.visibility = View.VISIBLE
                                } else {
                                    // An active, enabled card that has not shipped shows no status
                                    // panel, nor the shipped card's PIN button.
                                    fragment.binding!!.btPinCode.visibility = View.GONE
                                    root.visibility = View.GONE
                                }
                            }
                        }
                        else -> {
                            val isCardVirtual = it.isVirtualCard
                            // Only a virtual card with a manufacturing request gets the
                            // being-created title. For example, a blocked virtual card or a
                            // physical card awaiting reissue gets the block title.
                            titleText.text = context.getString(if (it.isManufacturingAsked && isCardVirtual) R.string.e_card_being_created_title else R.string.jaltebex_settings_block_title)

                            // The blocked message is a blocked card's; an e-card being made has its
                            // title alone.
                            if (it.isGlobalProductActive && (it.isBlocked || !isCardVirtual)) {
                                tvMessage.visibility = View.VISIBLE
                                tvMessage.text = context.getString(
                                    if (isCardVirtual)
                                        R.string.virtual_card_blocked_permanent_info
                                    else
                                        R.string.jaltebex_settings_block_info
                                )
                            } else {
                                tvMessage.visibility = View.GONE
                            }

                            // The product list shows only while the global product is active, the
                            // same flag that gates the message above.
                            liProducts.visibility = if (it.isGlobalProductActive) View.VISIBLE else View.GONE
                            btAction.visibility = View.GONE
                            fragment.binding!!.btPinCode.visibility = View.GONE
                            sSpace.visibility = View.VISIBLE
                            root.visibility = View.VISIBLE
                        }
                    }
                }
                // The card view and third button are set from the card first; CardInfoRenderer may
                // override both when details arrive.
                cvJaltebexCard.card = it
                if (isVirtual) fragment.setThirdButton(R.string.jaltebex_settings_show_card_number, R.drawable.ic_visibility)
                else fragment.setThirdButton(R.string.jaltebex_settings_pin_code, R.drawable.ic_key)
                // Removing before observing keeps a single registration. Observing with
                // viewLifecycleOwner ties the observer to the view's lifetime rather than the
                // fragment's.
                fragment.cardDetailsViewModel.cardInfoSource.removeObserver(cardInfoObserver)
                fragment.cardDetailsViewModel.cardInfoSource.observe(fragment.viewLifecycleOwner, cardInfoObserver)
            }
        }
        // This runs for a null card too, reporting false.
        fragment.updateCardVisibility(card != null)
    }
}
