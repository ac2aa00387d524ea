/*
 * Handles each text recognition result of a credit card scan by filling the scanner's card number
 * and expiration date, then posting both once to its card callback. The number uses the scanner's
 * shared digit history, and the date is retried on each frame until one parses.
 */
package cardscan

import com.google.mlkit.vision.text.Text
import org.threeten.bp.format.DateTimeParseException
import timber.log.Timber
import org.threeten.bp.LocalDate

internal class ExpirationDateHandler(private val scanner: CardScanner) : (Text) -> Unit {
    override fun invoke(result: Text) {
        Timber.d("mlText = ${result.text}")
        if (scanner.cardNumber == null) {
            // Credit card number interpretation
            scanner.cardNumber = CardScanner.extractCardNumber(scanner, result)
        }
        // Each block's candidate is its trailing run of digits, slashes and spaces, with the
        // spaces removed. It is kept only if it is five characters long, and the day 01 is added
        // in front so it fits the dd/MM/yy formatter.
        if (scanner.expirationDate == null) {
            // Expiration date interpretation
            val potentialExpirationDates =
                result.textBlocks.map { block ->
                    block.text
                        .takeLastWhile { character -> character.isDigit() || character == '/' || character == ' ' }
                        .filter { character -> character != ' ' }
                }.filter { expirationDate -> expirationDate.length == 5 }
            // Five characters with no slash, or an impossible month, fail to parse, and the next
            // candidate is tried.
            for (potentialExpirationDate in potentialExpirationDates) {
                try {
                    scanner.expirationDate =
                        LocalDate.parse("01/$potentialExpirationDate", CardScanner.expirationFormatter)
                    break
                } catch (exception: DateTimeParseException) {
                    Timber.d(exception)
                    // We try all possible potential expiration date until we find a date which parse correctly.
                }
            }
        }
        if (scanner.cardNumber != null && scanner.expirationDate != null && scanner.resultPosted.not()) {
            scanner.resultPosted = true
            scanner.mainHandler.post {
                // The values are read again when the posted runnable runs, and the callback is
                // skipped if either has become null.
                scanner.cardNumber?.let { cardNumber ->
                    scanner.expirationDate?.let { expirationDate ->
                        scanner.onCardRead?.invoke(
                            cardNumber,
                            expirationDate
                        )
                    }
                }
            }
        }
    }
}
