/*
 * Groups a list of CESU e-vouchers with the additional information that accompanies them, and
 * neither may be null.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorAdditionalInformation

data class CesuEVouchersAccount(
    val items: List<CesuEVoucher>,
    val additionalInformation: TelradorAdditionalInformation
)
