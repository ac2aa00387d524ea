/*
 * Holds company and wage shares as floats beside a TelradorAmount value.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorVoucherValue(
    val companyShare: Float,
    val wageShare: Float,
    val value: TelradorAmount,
)
