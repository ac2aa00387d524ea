/*
 * A Jaltebex notification, created as seen, carrying the voucher exchange info that
 * NotificationAdapter turns into status-dependent text. Two instances are equal when their date
 * and info match.
 */
package app.notification

import fr.telrador.benefits.common.model.Notification
import fr.telrador.benefits.common.model.telrador.TelradorVoucherExchangeInfo

import org.threeten.bp.LocalDate

/**
 * Represents a notification regarding the exchange of the vouchers
 */
class VoucherExchangeNotification(date: LocalDate, val voucherExchangeInfo: TelradorVoucherExchangeInfo) :
    Notification(
        "EXCHANGE",
        null,
        source = Notification.Source.JALTEBEX,
        date = date,
        seen = true
    ) {
    override fun equals(other: Any?): Boolean {
        val item = other as? VoucherExchangeNotification
        return item != null && item.date == date &&
            item.voucherExchangeInfo == voucherExchangeInfo
    }

    /**
     * Hashes the info alone, which equal instances always share.
     */
    override fun hashCode(): Int {
        return voucherExchangeInfo.hashCode()
    }
}
