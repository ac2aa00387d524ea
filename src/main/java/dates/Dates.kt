package dates

import extensions.parseDate
import org.threeten.bp.LocalDate

/** The date that a text gives in the format that the API sends with it. */
fun format(date: String, format: String): LocalDate = date.parseDate(format)
