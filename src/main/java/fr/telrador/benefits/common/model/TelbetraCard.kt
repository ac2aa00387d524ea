/*
 * Telbetra equipment card with the fixed id "TELBETRA" and priority 5. Unlike MobilityCard, its
 * amount may be null, though it defaults to 0. The isConfigured flag defaults to true. Hashing
 * matches equality by adding amount and isConfigured to the base hash.
 */
package fr.telrador.benefits.common.model

import fr.telrador.benefits.common.model.telbetra.TelbetraErrorLabel

class TelbetraCard(
    override val amount: Float? = 0f,
    val isConfigured: Boolean = true,
    var errorLabel: TelbetraErrorLabel? = null,
    isError: Boolean = false
) : EquipmentCard("TELBETRA", isError = isError) {

    /**
     * The exact class check means a subclass never equals a TelbetraCard. errorLabel is left out of
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        // The javaClass comparison above ensures this cast succeeds.
        other as TelbetraCard

        if (amount != other.amount) return false
        if (isConfigured != other.isConfigured) return false

        return true
    }

    /**
     * A null amount adds 0, in the same way as the base class.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + isConfigured.hashCode()
        return result
    }

    override val priority: Int
        get() = TELBETRA_PRIORITY
}
