/*
 * Lists the states a voucher can be in; CadoVoucherWallet derives its flags from ACTIVATED and
 * EXPIRED.
 */
package fr.telrador.benefits.common.model.cado

enum class CadoVoucherStatus {
    RESERVED,
    PENDING,
    ACTIVATED,
    EXPIRED,
    CANCELED;
}
