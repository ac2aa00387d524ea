package fr.telrador.benefits.common.model.open

import org.threeten.bp.LocalDate

/**
 * This model allow to track how many times an user open the app
 * As soon as user open the app we will make + 1 on appUsageCounter
 */
data class OpinionTrigger @JvmOverloads constructor(
    val userId: String,
    var appUsageCounter: Int = 1,
    var appUsageFirstDay: LocalDate = LocalDate.now(),
    var appUsageLastDay: LocalDate = LocalDate.now(),
    var appLaterDay: LocalDate? = null,
    var counterWithDate: Boolean = true,
    var opinionGiven: Boolean = false
) {
    /**
     * The counter starts at 1, so a new trigger already counts the first opening; this leaves
     * appUsageLastDay unchanged.
     */
    fun incrementAppUsageCounter() {
        appUsageCounter += 1
    }
}
