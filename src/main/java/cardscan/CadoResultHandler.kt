/*
 * Handles each text recognition result of a CADOQ scan by filling the scanner's card number and
 * card id, then posting both once to the scanner's CADOQ callback. Digits seen at each id position
 * build up across frames, so an id can be put together from several partial reads.
 */
package cardscan

import com.google.mlkit.vision.text.Text
import timber.log.Timber
import fr.telrador.benefits.ui.common.tools.cartesianProduct

internal class CadoResultHandler(private val scanner: CardScanner) : (Text) -> Unit {
    override fun invoke(result: Text) {
        Timber.d("mlText = ${result.text}")
        if (scanner.cardNumber == null) {
            // Credit card number interpretation
            scanner.cardNumber = CardScanner.extractCardNumber(scanner, result)
        }
        if (scanner.cardId == null) {
            val potentialCardId = result.textBlocks.firstOrNull { block ->
                val cleanedUpId = block.text.filter { character -> character != ' ' }
                // Without spaces, a candidate must be exactly 19 characters long with at least 17
                // digits, so up to two misread characters are allowed.
                block.text.length in 19..24 &&
                    cleanedUpId.length == 19 && cleanedUpId.count { character -> character.isDigit() } >= 17
            }?.text?.filter { character -> character != ' ' }
            scanner.cardId = potentialCardId?.let { cardId ->
                Timber.d("potentialCardId = $cardId")
                // Cado card ids have 19 characters
                var atLeastOneNewDigit = false
                // Non-digit characters add nothing, so their position stays empty until a later
                // frame reads a digit there.
                cardId.forEachIndexed { index, character ->
                    if (character.isDigit() && character !in scanner.cadoDigitHistory[index]) {
                        scanner.cadoDigitHistory[index].add(character)
                        atLeastOneNewDigit = true
                    }
                }
                Timber.d("atLeastOneNewDigit = $atLeastOneNewDigit")
                Timber.d("creditCardNumberHistory = ${scanner.cadoDigitHistory}")
                // If one position has two digits seen and every other position has one, two
                // candidate ids result; the first that passes Luhn is kept.
                return@let if (atLeastOneNewDigit) {
                    if (scanner.cadoDigitHistory.any { it.isEmpty() }) {
                        null
                    } else {
                        val potentialCardIdList =
                            cartesianProduct(scanner.cadoDigitHistory).map { it.joinToString(separator = "") }
                        Timber.d("cartesianProduct = $potentialCardIdList")
                        potentialCardIdList.firstOrNull(CardScanner::passesLuhn)
                    }
                } else {
                    null
                }
            }
        }
        if (scanner.cardNumber != null && scanner.cardId != null && scanner.resultPosted.not()) {
            // This is set before posting so that later results and frames stop. The callback gets
            // the card number first, then the id.
            scanner.resultPosted = true
            scanner.mainHandler.post { scanner.onCadoRead?.invoke(scanner.cardNumber!!, scanner.cardId!!) }
        }
    }
}
