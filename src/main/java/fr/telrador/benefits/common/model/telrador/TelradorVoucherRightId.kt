package fr.telrador.benefits.common.model.telrador

/**
 * Names are compared as strings in TelradorVoucherExchangeInfo, so renaming VOUCHER_SWAP changes
 * behaviour.
 */
enum class TelradorVoucherRightId {
    VOUCHER_ALLOCATION_BY_FORMAT,
    VOUCHER_DECENTRALIZED_ORDER,
    VOUCHER_REMATERIALIZATION,
    VOUCHER_SWAP
}
