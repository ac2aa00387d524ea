/*
 * Formats display text and dates: capitalizes each word of a name, groups card numbers by four
 * digits, and converts UTC epoch milliseconds to a LocalDate through Calendar.
 */
package fr.telrador.benefits.ui.common.tools

import android.annotation.SuppressLint
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.LocalDate

const val CARD_NUMBER_CHUNK = 4
@JvmField
val CAPITALIZE_DELIMITERS = arrayOf(" ", "-", "'")

private val Calendar.dayOfMonth
    get() = get(Calendar.DAY_OF_MONTH)
private val Calendar.month
    get() = get(Calendar.MONTH)
private val Calendar.year
    get() = get(Calendar.YEAR)

private fun Calendar.setDayOfMonth(value: Int) {
    set(Calendar.DAY_OF_MONTH, value)
}

private fun Calendar.setMonth(value: Int) {
    set(Calendar.MONTH, value)
}

private fun Calendar.setYear(value: Int) {
    set(Calendar.YEAR, value)
}

@SuppressLint("DefaultLocale")
fun String.capitalizeWords(): String {
    var result = lowercase(Locale.ROOT)
    // Each delimiter pass splits the previous pass's result again, so "JEAN-PIERRE D'ARC" becomes
    // "Jean-Pierre D'Arc" after the space, hyphen and apostrophe passes.
    CAPITALIZE_DELIMITERS.forEach { delimiter ->
        result = result.split(delimiter).joinToString(separator = delimiter) { it.capitalize() }
    }
    return result
}

/**
 * "1234567890123456" gives "1234 5678 9012 3456"; a null number gives null.
 */
fun toFormattedCardNumber(
    number: String?
) = number?.chunked(CARD_NUMBER_CHUNK)?.joinToString(" ")

fun toLocalDate(date: Long): LocalDate {
    // UTC makes the day depend only on the millisecond value, not on the device zone; 0L gives
    // 1970-01-01.
    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = date
    return calendar.toLocalDate()
}

fun Calendar.toLocalDate() =
    LocalDate.of(
        year,
        month + 1,
        dayOfMonth
    )
