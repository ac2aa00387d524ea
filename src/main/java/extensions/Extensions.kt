package extensions

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** Parses this date text with the given pattern. */
fun String.parseDate(pattern: String): LocalDate = LocalDate.parse(this, DateTimeFormatter.ofPattern(pattern))

/** The date of an ISO date or date-time text ("2024-05-31" or "2024-05-31T10:00:00Z"). */
fun String.toLocalDate(): LocalDate = LocalDate.parse(substring(0, 10))

/** True when every condition holds. */
fun allTrue(vararg conditions: Boolean) = conditions.all { it }

/** True when the list holds at least one of the items. */
fun <T> List<T>.containsOneOf(vararg items: T): Boolean = items.any { it in this }
