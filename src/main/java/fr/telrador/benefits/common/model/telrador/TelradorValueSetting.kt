/*
 * Carries voucher values; a null list is distinct from an empty one.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorValueSetting(
    val voucherValues: List<TelradorVoucherValue>?
)
