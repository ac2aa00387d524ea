/*
 * Combines each CustomerProducts value with an account and voucher rights that are fixed at
 * construction. The result is the exchange info, so the mapper fits a map step over a products
 * stream.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.CustomerProducts
import fr.telrador.benefits.common.model.telrador.TelradorAccount
import fr.telrador.benefits.common.model.telrador.TelradorVoucherExchangeInfo
import fr.telrador.benefits.common.model.telrador.TelradorVoucherRights

/**
 * Both values are fixed per instance, so each account and rights pair needs its own mapper.
 */
internal class VoucherExchangeInfoMapper(
	private val account: TelradorAccount,
	private val rights: TelradorVoucherRights
) : (CustomerProducts) -> TelradorVoucherExchangeInfo {

	override fun invoke(customerProducts: CustomerProducts): TelradorVoucherExchangeInfo {
		// Only the jaltebex product and the voucher swap item are kept.
		return TelradorVoucherExchangeInfo(customerProducts.jaltebexProduct, account, rights.voucherSwapItem)
	}
}
