package helpers

import org.threeten.bp.LocalDate

/** True when this date lies within both bounds, inclusive; false when a bound is missing. */
fun LocalDate.isBetween(start: LocalDate?, end: LocalDate?) =
    start != null && end != null && !isBefore(start) && !isAfter(end)
