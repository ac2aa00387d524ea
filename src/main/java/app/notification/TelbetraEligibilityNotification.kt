/*
 * A notification with id TELBETRA_ELIGIBILITY, source TELBETRA and today's date, which
 * notificationId maps code 4 to.
 */
package app.notification

import fr.telrador.benefits.common.model.Notification
import org.threeten.bp.LocalDate

class TelbetraEligibilityNotification : Notification(
    "TELBETRA_ELIGIBILITY",
    null,
    Notification.Source.TELBETRA,
    LocalDate.now(),
    true
)
