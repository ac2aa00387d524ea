/*
 * Checks user-entered IBAN and BIC strings and maps each one to a result enum. An IBAN is
 * normalised, accepted only with a French or Dutch prefix, length-checked for that country, then
 * verified with the mod-97 checksum. A BIC is judged on its length alone.
 */
package fr.telrador.benefits.ui.common.tools

import java.math.BigInteger
import app.benefits.navigation.IbanValidationResult
import app.benefits.navigation.ValidationState

private const val FR_PREFIX = "FR"
private const val NL_PREFIX = "NL"

private const val FR_IBAN_LENGTH = 27
private const val NL_IBAN_LENGTH = 18

private const val BIC_MIN_LENGTH = 8
private const val BIC_MAX_LENGTH = 11

/**
 * True only when the string has this prefix and the wrong length, so it passes any string with
 * another prefix.
 */
private fun String.invalidLength(prefix: String, expected: Int): Boolean =
	this.startsWith(prefix) && this.length != expected

fun ibanCheck(input: String?): IbanValidationResult {
	if (input.isNullOrBlank()) return IbanValidationResult.EMPTY

	// Spaces are removed and letters uppercased first, so "fr76 3000" and "FR763000" are checked
	// alike.
	val strippedInput = input.replace(" ", "").uppercase()

	if (!strippedInput.startsWith(FR_PREFIX) && !strippedInput.startsWith(NL_PREFIX)) return IbanValidationResult.UNHANDLED_IBAN
	if (strippedInput.invalidLength(FR_PREFIX, FR_IBAN_LENGTH)) return IbanValidationResult.FORMAT_ISSUE
	if (strippedInput.invalidLength(NL_PREFIX, NL_IBAN_LENGTH)) return IbanValidationResult.FORMAT_ISSUE

	// Mod-97 check: country code and check digits moved to the end, letters turned into numbers
	val rearrangedIban = strippedInput.substring(4) + strippedInput.take(4)
	// Any character other than a digit or A–Z fails here, before the BigInteger constructor, which
	// would throw on it.
	if (rearrangedIban.any { !it.isDigit() && it !in 'A'..'Z' }) return IbanValidationResult.FORMAT_ISSUE
	// Each letter becomes two digits, from A=10 to Z=35, so "NL" becomes "2321".
	val numericIban = rearrangedIban
		.map { char ->
			if (char.isDigit()) char else char.code - 'A'.code + 10
		}
		.joinToString("")

	// A valid IBAN leaves a remainder of exactly 1.
	val isValidChecksum = BigInteger(numericIban)
		.remainder(BigInteger.valueOf(97L)) == BigInteger.ONE

	return if (isValidChecksum) IbanValidationResult.VALID else IbanValidationResult.FORMAT_ISSUE
}

fun bicCheck(input: String?): ValidationState = when {
	input.isNullOrBlank() -> ValidationState.EMPTY
	// Any 8- or 11-character string passes, whatever characters it contains.
	input.length != BIC_MIN_LENGTH && input.length != BIC_MAX_LENGTH -> ValidationState.FORMAT_ISSUE
	else -> ValidationState.VALID
}
