/*
 * Finds voucher rights by id and reports whether any item qualifies for each offer kind. Each has
 * check returns false on an empty list.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorVoucherRights(
    val items: List<TelradorVoucherRight>
) {
    /**
     * first throws NoSuchElementException when no item has this id, and with duplicates the
     * earliest item wins.
     */
    val voucherRematerializationItem: TelradorVoucherRight
        get() = items.first {
            it.id == TelradorVoucherRightId.VOUCHER_REMATERIALIZATION
        }

    val voucherSwapItem: TelradorVoucherRight
        get() = items.first {
            it.id == TelradorVoucherRightId.VOUCHER_SWAP
        }

    fun hasDecentralizedOrder(): Boolean = items.any { it.isDecentralizedOrder }

    fun hasLibertePlus(): Boolean = items.any { it.isLibertePlus }

    fun hasRematerialization(): Boolean = items.any { it.isRematerialization }

    fun hasVoucherExchangeAvailable(): Boolean = items.any { it.isVoucherExchange }
}
