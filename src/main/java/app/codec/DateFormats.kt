package app.codec

import android.Manifest
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Date-times written for people and for logs, with a pattern.
 */
object DateFormats {
    /** The local date-time that a text with an offset gives, read with the pattern. */
    fun parse(text: String, pattern: String): LocalDateTime =
        OffsetDateTime.parse(text, DateTimeFormatter.ofPattern(pattern)).toLocalDateTime()

    fun formatPattern(dateTime: LocalDateTime, pattern: String): String =
        dateTime.format(DateTimeFormatter.ofPattern(pattern))

    /** The date written with the pattern; no date gives an empty text. */
    fun format(pattern: String, date: LocalDate?): String =
        date?.format(DateTimeFormatter.ofPattern(pattern)) ?: ""

    /** The date as a day, month and year (dd/MM/yyyy). */
    fun formatDate(date: LocalDate): String = format("dd/MM/yyyy", date)

    /** A number as people read it, without its zero decimals: 66.0 gives "66". */
    fun format(value: Float): String = java.text.DecimalFormat("0.##").format(value)

    /** The permissions that the merchants' map asks to find the user. */
    val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
