/*
 * A Jaltebex notification, created as seen, that carries the date its rematerialization takes
 * effect. Equality uses both dates.
 */
package app.notification

import fr.telrador.benefits.common.model.Notification

import org.threeten.bp.LocalDate

class RematerializationNotification(date: LocalDate, val rematerializationDate: LocalDate) :
    Notification(
        "REMATERIALIZATION",
        null,
        source = Notification.Source.JALTEBEX,
        date = date,
        seen = true
    ) {
    override fun equals(other: Any?): Boolean {
        val item = other as? RematerializationNotification
        return item != null && item.date == date &&
            item.rematerializationDate == rematerializationDate
    }

    /**
     * Hashes only rematerializationDate, which equal instances always share.
     */
    override fun hashCode(): Int {
        return rematerializationDate.hashCode()
    }
}
