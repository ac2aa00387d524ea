/*
 * Describes one account entry: type, id, live balance, and optional use, exchange, validation and
 * processing dates. TelradorAccount filters on type, id, useEndDate and realTimeBalance.
 */
package fr.telrador.benefits.common.model.telrador

import org.threeten.bp.LocalDate

data class TelradorAccountItem(
    val type: String?,
    val id: String,
    val realTimeBalance: TelradorAmount?,
    val useEndDate: LocalDate?,
    val exchangeStartDate: LocalDate?,
    val exchangeEndDate: LocalDate?,
    val validationStartDate: LocalDate?,
    val validationEndDate: LocalDate?,
    val processingExchangeDate: LocalDate?
)
