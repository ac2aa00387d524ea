/*
 * Holds one gift card account as parsed data and turns it into a CadoCardWallet for display. The
 * balance and end date come from the first vintage, the type from the event id and the category
 * label from the event's first use category. Equality and hashing are written by hand so the
 * vintages array is compared by content.
 */
package fr.telrador.benefits.common.model.equipment.account

import dates.format
import fr.telrador.benefits.common.model.cado.CadoCardStatus
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.telrador.TelradorAmount

/**
 * CADO card account with its vintages and the event it belongs to.
 */
data class AccountCado(
    val card: Card,
    val vintages: Array<Vintage>,
    val event: Event,
    val totalVintageAvailable: TelradorAmount?
) {

    data class Card(
        val id: String,
        val status: CadoCardStatus,
        val imageUrl: String,
        val number: String
    )

    /**
     * Cado supported if status = ACTIVATED,BLOCKED or EXPIRED.
     */
    val isSupported: Boolean
        get() = card.status == CadoCardStatus.ACTIVATED || card.status == CadoCardStatus.BLOCKED || card.status == CadoCardStatus.EXPIRED


    /**
     * Builds the wallet entry from the first vintage and the first use category.
     */
    fun toCadoWallet(): CadoCardWallet {
        // Only the first vintage is used. An empty vintages array makes first() throw
        // NoSuchElementException, as does an empty useCategories array below.
        val v = vintages.first()
        // A null event label becomes an empty string, and the eighth argument is always passed as
        // null here.
        return CadoCardWallet(
            card.id,
            event.label ?: "",
            v.realTimeBalance.amount,
            format(v.useEndDate, v.useEndDateFormat),
            v.isSoonExpired,
            event.toEventType(),
            event.useCategories.first().label,
            null,
            card.imageUrl,
            card.number,
            card.status
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AccountCado

        if (card != other.card) return false
        if (!vintages.contentEquals(other.vintages)) return false
        if (event != other.event) return false
        if (totalVintageAvailable != other.totalVintageAvailable) return false

        return true
    }

    /**
     * Combines fields as 31 times the previous result plus the next hash, using contentHashCode
     * for vintages so equal contents give equal hashes.
     */
    override fun hashCode(): Int {
        var result = card.hashCode()
        result = 31 * result + vintages.contentHashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + (totalVintageAvailable?.hashCode() ?: 0)
        return result
    }
}
