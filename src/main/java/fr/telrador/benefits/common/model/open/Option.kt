package fr.telrador.benefits.common.model.open

/**
 * This class represents a subscribe notification option.
 *
 * Useful properties:
 * - id [String] identifier of the option, e.g. [ID_LOADING_MAIL_ALERT] or [ID_LOW_THRESHOLD_MAIL_ALERT]
 * - isSubscribed [Boolean] whether the option has been subscribed
 */
data class Option (val id: String, val isSubscribed: Boolean) {
    /**
     * Two Options with the same id but different isSubscribed are not equal under data class
     * equality.
     */
    companion object {
        const val ID_LOADING_MAIL_ALERT = "LOADING_MAIL_ALERT"
        const val ID_LOW_THRESHOLD_MAIL_ALERT = "LOW_THRESHOLD_MAIL_ALERT"
    }
}
