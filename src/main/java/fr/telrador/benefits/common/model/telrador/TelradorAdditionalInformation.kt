/*
 * Holds a set of spending figures as TelradorAmount values, plus a flag for whether daily spending
 * is usable today; only the two totals are declared non-null.
 */
package fr.telrador.benefits.common.model.telrador

import com.google.gson.annotations.SerializedName

data class TelradorAdditionalInformation(
    val dailySpendingAvailable: TelradorAmount?,
    val dailySpendingAvailableVintage: TelradorAmount?,
    @field:SerializedName(value = "dailySpendingAvailableSuplementary")
    val dailySpendingAvailableSupplementary: TelradorAmount?,
    val dailySpendingLimit: TelradorAmount?,
    val totalSpendingAvailable: TelradorAmount,
    val dailySpendingUsableToday: Boolean?,
    @field:SerializedName(value = "totalSpendingAvailableSuplementary")
    val totalSpendingAvailableSupplementary: TelradorAmount?,
    val totalSpendingAvailableVintage: TelradorAmount
)
