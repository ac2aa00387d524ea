/*
 * Configures the marketplace card from the current provider. A COMITEO provider takes its URL from
 * ProviderLookup.findComiteoUrl, while any other provider uses the URL of its GUEST_CLUB
 * equipment. When a URL is found, the card gets a click listener for it and is shown, and a
 * pending "guest.club" or "bonsplans" navigation target opens that URL once. Otherwise the card is
 * hidden.
 */
package fr.telrador.benefits.ui.dashboard

import codec.ProviderLookup
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.equipment.ProviderId
import logging.ErrorLogger
import wallet.ComiteoClickListener
import wallet.GuestClubClickListener

class MarketplaceProviderObserver(private val fragment: DashboardFragment) : (Provider?) -> Unit {

    override fun invoke(provider: Provider?) {
        if (provider != null) {
            // The id is matched against the enum constant's name, which is an exact,
            // case-sensitive string comparison.
            if (provider.id == ProviderId.COMITEO.name) {
                val guestClubUrl = ProviderLookup.findComiteoUrl(provider)
                // In this branch a missing URL hides the card without logging anything.
                if (guestClubUrl != null) {
                    // hasNavigated is set before opening, so the deep link fires only once even if
                    // the provider is emitted again.
                    if ((fragment.navigationTarget == "guest.club" || fragment.navigationTarget == "bonsplans") &&
                        !fragment.hasNavigated
                    ) {
                        fragment.hasNavigated = true
                        fragment.openProviderUrl(provider, guestClubUrl)
                    }
                    // The listener is replaced on each emission that yields a URL, so a click
                    // opens the most recently found address.
                    fragment.binding!!.marketPlaceCard.setOnClickListener(
                        ComiteoClickListener(
                            fragment,
                            provider,
                            guestClubUrl
                        )
                    )
                    fragment.setMarketplaceVisible(true)
                } else {
                    fragment.setMarketplaceVisible(false)
                }
            } else {
                // This path covers non-COMITEO providers; both a missing equipment and a missing
                // URL are logged before the card is hidden.
                val guestClubEquipment = ProviderLookup.findEquipmentById(provider, EquipmentId.GUEST_CLUB)
                if (guestClubEquipment != null) {
                    val guestClubUrl = guestClubEquipment.url
                    if (guestClubUrl != null) {
                        // This is the same once-only deep-link guard as in the COMITEO branch,
                        // with the same two accepted targets.
                        if ((fragment.navigationTarget == "guest.club" || fragment.navigationTarget == "bonsplans") &&
                            !fragment.hasNavigated
                        ) {
                            fragment.hasNavigated = true
                            fragment.openProviderUrl(provider, guestClubUrl)
                        }
                        fragment.binding!!.marketPlaceCard.setOnClickListener(
                            GuestClubClickListener(
                                fragment,
                                provider,
                                guestClubUrl
                            )
                        )
                        fragment.setMarketplaceVisible(true)
                    } else {
                        ErrorLogger.log("Guest club equipment url is null")
                        fragment.setMarketplaceVisible(false)
                    }
                } else {
                    ErrorLogger.log("Guest club equipment is null")
                    fragment.setMarketplaceVisible(false)
                }
            }
        } else {
            // With no provider the card is hidden, and the last click listener is left as it was.
            fragment.setMarketplaceVisible(false)
        }
    }
}
