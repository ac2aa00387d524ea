/*
 * Converts an API voucher-rights record into VoucherRights by its constructor; VoucherRightsLookup
 * uses it as the map step.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorVoucherRights
import fr.telrador.benefits.common.model.open.VoucherRights

internal object VoucherRightsMapper : (TelradorVoucherRights) -> VoucherRights {
    override fun invoke(telradorVoucherRights: TelradorVoucherRights): VoucherRights = VoucherRights(telradorVoucherRights)
}
