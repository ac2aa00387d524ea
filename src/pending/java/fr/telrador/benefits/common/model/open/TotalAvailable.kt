package fr.telrador.benefits.common.model.open

import time.ClientLocale

/**
 * updateTime defaults to ClientLocale.now() at construction and stays mutable afterwards.
 */
data class TotalAvailable(
    val totalSpendingAvailableVintage: Float,
    var updateTime: ClientLocale = ClientLocale.now()
)
