/*
 * Pairs an available spending total with an update time that defaults to construction time.
 */
package fr.telrador.benefits.common.model.open

import org.threeten.bp.LocalDateTime as ClientLocale

data class TotalAvailable(
    val totalSpendingAvailableVintage: Float,
    var updateTime: ClientLocale = ClientLocale.now()
)
