/*
 * Formats amounts with one shared default-locale NumberFormat capped at two decimals.
 */
package fr.telrador.benefits.ui.common.tools

import java.text.NumberFormat

/** The amount as the app shows it (Float.formatAmount). */
fun formatAmount(amount: Float) = amount.formatAmount()

fun Float.formatAmount(alwaysDisplayDecimals: Boolean = false) =
    numberFormatter.also {
        // This shared formatter is changed on every call: 12.5 shows two decimals, and 12.0 shows
        // none unless alwaysDisplayDecimals is set.
        it.minimumFractionDigits = if (alwaysDisplayDecimals || this % 1 != 0F) 2 else 0
    }.format(this)

private val numberFormatter: NumberFormat =
    NumberFormat.getInstance().also {
        it.maximumFractionDigits = 2
    }
