/*
 * Holds a summary of Cado wallets as built by CadoViewModel.loadCadoInfo: whether any wallets
 * exist, an amount, per-status counts and display flags.
 */
package app.wallet

data class CadoInfo(
    val hasCadoWallets : Boolean,
    val totalAmount: Float,
    val statusCountMap: Map<CadoStatus, Int>,
    val isWarning: Boolean = false,
    val isEnabled: Boolean
) {

    /**
     * loadCadoInfo only ever fills the ACTIVATED and EXPIRED_SOON counts.
     */
    enum class CadoStatus {
        ACTIVATED,
        BLOCKED,
        BLOCKED_TEMPORARILY,
        EXPIRED_SOON,
        MANUFACTURING_ASKED,
        SHIPPED
    }
}
