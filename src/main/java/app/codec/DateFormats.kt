package app.codec

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Date-times written for people and for logs, with a pattern.
 */
object DateFormats {
    fun formatPattern(dateTime: LocalDateTime, pattern: String): String =
        dateTime.format(DateTimeFormatter.ofPattern(pattern))
}
