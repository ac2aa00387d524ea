package fr.telrador.benefits.ui.common.tools

import android.text.Editable
import android.text.InputFilter
import android.widget.EditText
import java.util.regex.Pattern

/**
 * Apply mask to edit text containing the card national number.
 * Refer to [MASK_CARD_NATIONAL]
 */
fun EditText.applyCardNumberMask(editable: Editable, previousText: String?) {
    var source: String = editable.toString()
    var selectionIndex = selectionStart

    // handle deletion of a separator: the digit before it is removed
    if (previousText != null && source.length == previousText.length - 1) {
        // After a one-character deletion the cursor sits where the removed character was, so this
        // index in previousText is the deleted character.
        if (previousText[selectionIndex] == MASK_CARD_SEPARATOR_CHAR) {
            source = if (selectionIndex > source.lastIndex) {
                source.slice(0 until source.lastIndex)
            } else {
                source.slice(0 until selectionIndex - 1) +
                    source.substring(selectionIndex)
            }
            selectionIndex--
        }
    }

    val cardNumberCorrected = getRawCardNumber(source)

    // correct source with mask
    var sourceCorrectedWithMask = ""
    var indexCardNumber = 0
    // cursor position without the separators placed before it
    var selectionPosition =
        selectionIndex - (source.slice(0 until selectionIndex).split(MASK_CARD_SEPARATOR_CHAR).size - 1)
    // Caps input at the 19 characters of the mask.
    filters = arrayOf(InputFilter.LengthFilter(MASK_CARD_NATIONAL.length))
    for (indexMaskChar in 0 until MASK_CARD_NATIONAL.length) {
        if (MASK_CARD_NATIONAL[indexMaskChar] == MASK_CARD_PLACEHOLDER_CHAR) {
            // Stops at the first placeholder with no digit left, so a full group keeps its
            // trailing separator: "1234" becomes "1234 ".
            if (indexCardNumber == cardNumberCorrected.length) break
            sourceCorrectedWithMask += cardNumberCorrected[indexCardNumber]
            indexCardNumber++
        } else {
            sourceCorrectedWithMask += MASK_CARD_NATIONAL[indexMaskChar]
            // Each separator inserted at or before the cursor pushes it one place right.
            if (selectionPosition >= indexMaskChar) selectionPosition++
        }
    }

    setText(sourceCorrectedWithMask)

    /*
    set cursor position, kept within the bounds of the masked text
    */
    if (selectionPosition < 0) {
        selectionPosition = 0
    }

    if (selectionPosition > sourceCorrectedWithMask.length) {
        selectionPosition = sourceCorrectedWithMask.length
    }

    setSelection(selectionPosition)
}

/**
 * Get raw card number.
 *
 * @param cardNumber  the formatted card number
 */
fun getRawCardNumber(cardNumber: String): String {
    // "\\s" strips any whitespace, not only the mask separator.
    val pattern = Pattern.compile(MASK_CARD_SEPARATOR_REGEX)
    /*
    * remove all possible separator defined by the pattern from card number
    * like "XXXX XXXX XXXX XXXX" becomes "XXXXXXXXXXXXXXXX"
    */
    return pattern.matcher(cardNumber).replaceAll("")
}

const val MASK_CARD_NATIONAL = "XXXX XXXX XXXX XXXX"
const val MASK_CARD_PLACEHOLDER_CHAR = 'X'
const val MASK_CARD_SEPARATOR_CHAR = ' '
const val MASK_CARD_SEPARATOR_REGEX = "\\s"
