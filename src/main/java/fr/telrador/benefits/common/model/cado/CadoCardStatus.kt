package fr.telrador.benefits.common.model.cado

/**
 * Status of a wallet
 */
enum class CadoCardStatus {

    /**
     * Manufacturing has been asked
     */
    MANUFACTURING_ASKED,

    /**
     * The card is pending activation
     */
    PENDING_ACTIVATION,

    /**
     * The card is pending
     */
    PENDING,

    /**
     * The card is pending loading
     */
    PENDING_LOADING,

    /**
     * The card is blocked
     */
    BLOCKED,

    /**
     * The card is temporarily blocked
     */
    BLOCKED_TEMPORARLY,

    /**
     * The card is active
     */
    ACTIVATED,

    /**
     * The card is expired
     */
    EXPIRED,

    /**
     * The card has been shipped
     */
    SHIPPED,

    /**
     * Unknown status
     */
    STATUS_UNKNOWN,

    /**
     * The card is disabled
     */
    DISABLED,

    /**
     * Remanufacturing has been asked
     */
    REMANUFACTURING_ASKED
}
