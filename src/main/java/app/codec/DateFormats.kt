package app.codec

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
}
