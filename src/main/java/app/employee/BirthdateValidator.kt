/*
 * Checks an optional birthdate: null gives REQUIRED; otherwise the whole years from it to today
 * must be between 16 and 80, both included, or TOO_YOUNG_OR_TOO_OLD is returned.
 */
package app.employee

import org.threeten.bp.Period as DatePeriod
import org.threeten.bp.LocalDate

val BirthdateValidator: (LocalDate?) -> EmployeeContactForm.BirthdateError? = { p1 ->
    if (p1 == null) EmployeeContactForm.BirthdateError.REQUIRED
    else {
        val defaultPeriod = DatePeriod.ZERO
        val today = LocalDate.now()
        val now = LocalDate.from(today)
        // Whole months and remaining days from the birthdate to today, giving the age in years
        var totalMonths: Long =
            (now.year * 12L + (now.monthValue - 1)) - (p1.year * 12L + (p1.monthValue - 1))
        var days = now.dayOfMonth - p1.dayOfMonth
        // Borrows a month when today's day comes before the birth day: born on the 20th, today the
        // 10th and 288 months apart gives 287 months, so 23 years 11 months.
        if (totalMonths > 0 && days < 0) {
            totalMonths -= 1L
            val shifted: LocalDate = p1.plusMonths(totalMonths)
            days = (now.toEpochDay() - shifted.toEpochDay()).toInt()
        } else if (totalMonths < 0 && days > 0) {
            totalMonths += 1L
            days -= now.lengthOfMonth()
        }
        val age = DatePeriod.of(
            Math.toIntExact(totalMonths / 12L),
            (totalMonths % 12L).toInt(),
            days
        )
        if (age.years in 16..80) null else EmployeeContactForm.BirthdateError.TOO_YOUNG_OR_TOO_OLD
    }
}
