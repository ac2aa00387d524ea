package converter

import fr.telrador.benefits.common.model.open.MerchantCategory
import fr.telrador.benefits.common.model.open.TransactionStatus
import fr.telrador.benefits.common.model.telrador.ProductId
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * The cache database's column conversions: a date as its epoch day, a date-time as epoch
 * milliseconds in the device's zone, an enum as its constant name.
 */
class Converters {
    companion object {
        @JvmStatic
        fun localDateToLong(date: LocalDate?): Long? = date?.toEpochDay()

        @JvmStatic
        fun toLocalDate(value: Long?): LocalDate? = value?.let { LocalDate.ofEpochDay(it) }

        @JvmStatic
        fun clientLocaleToLong(dateTime: LocalDateTime?): Long? =
            dateTime?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()

        @JvmStatic
        fun toClientLocale(value: Long?): LocalDateTime? =
            value?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }

        @JvmStatic
        fun toMerchantCategory(name: String?) = name?.let { MerchantCategory.valueOf(it) }

        @JvmStatic
        fun toTransactionStatus(name: String?) = name?.let { TransactionStatus.valueOf(it) }

        @JvmStatic
        fun toProductId(name: String?) = name?.let { ProductId.valueOf(it) }
    }
}
