package app.notification

import fr.telrador.benefits.common.model.Notification

import org.threeten.bp.LocalDate

/**
 * Represents a notification regarding the transfer of the user's balance to a new card
 */
class BalanceTransferNotification(date: LocalDate) : Notification("BALANCE_TRANSFER", null, source = Notification.Source.JALTEBEX, date = date, seen = true)
