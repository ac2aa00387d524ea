/*
 * Plain snapshot of three voucher right flags, built directly or from a TelradorVoucherRights.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorVoucherRights

data class VoucherRights(
    val hasDecentralizedOrder: Boolean,
    val hasLibertePlus: Boolean,
    val hasRematerialization: Boolean
) {
    /**
     * Each check is called once here, so the values are fixed and don't follow later changes in
     * the source object.
     */
    constructor(telradorVoucherRights: TelradorVoucherRights): this (
        hasDecentralizedOrder = telradorVoucherRights.hasDecentralizedOrder(),
        hasLibertePlus = telradorVoucherRights.hasLibertePlus(),
        hasRematerialization = telradorVoucherRights.hasRematerialization(),
    )
}
