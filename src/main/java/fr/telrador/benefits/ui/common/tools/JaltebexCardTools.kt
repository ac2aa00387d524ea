/*
 * Formats card numbers for display, either split into groups of four or masked so only the last
 * four digits show.
 */
package fr.telrador.benefits.ui.common.tools

import fr.telrador.benefits.common.model.open.Card

fun getFormattedCardNumber(cardNumber: String): String {
    val builder = StringBuilder(cardNumber)
    // Each offset allows for the spaces already inserted, so "1234567890123456" becomes "1234 5678
    // 9012 3456".
    builder.insert(4, " ")
    builder.insert(9, " ")
    builder.insert(14, " ")
    return builder.toString()
}

fun Card.getFormattedHiddenCardNumber(): String {
    val lastFourDigits = getLastFourDigits()
    return "$CARD_BLOCK_SUFFIX$lastFourDigits"
}

fun Card.getLastFourDigits() = cardNumber.takeLast(4)

private const val CARD_BLOCK_SUFFIX = "**** **** **** "
