/*
 * Wraps a list of vouchers so callers pass them around as one value.
 */
package fr.telrador.benefits.common.model.open

data class CesuVouchers(val items : List<CesuVoucher>)
