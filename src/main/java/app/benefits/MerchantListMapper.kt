/*
 * Converts each item of the merchant list into a Merchant, keeping their order. MerchantService
 * uses it to map search results.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorMerchantLst
import fr.telrador.benefits.common.model.open.Merchant

object MerchantListMapper : Function1<TelradorMerchantLst, List<Merchant>> {
    override fun invoke(lstMerchantTelrador: TelradorMerchantLst): List<Merchant> = lstMerchantTelrador.items.map { Merchant(it) }
}
