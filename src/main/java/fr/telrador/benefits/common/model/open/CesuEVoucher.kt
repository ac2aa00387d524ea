package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorAmount

import org.threeten.bp.LocalDate

/**
 * Balance keeps the TelradorAmount wrapper rather than a Float; no field is nullable.
 */
data class CesuEVoucher(
    val id: Long,
    val vintage: String,
    val balance: TelradorAmount,
    val useEndDate: LocalDate
)
