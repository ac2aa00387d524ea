package fr.telrador.benefits.ui.common.tools

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale
import kotlin.math.max

/**
 * Tools to use a phone number input.
 */

/**
 * regex for spaces
 */
const val MASK_SEPARATOR_REGEX = "\\s"

/**
 * Char mask for separator
 */
const val MASK_SEPARATOR_CHAR = ' '

/**
 * Char mask placeholder
 */
const val MASK_PLACEHOLDER_CHAR = 'X'

/**
 * Mask for international phone numbers with a two-digit country code
 */
const val MASK_INTERNATIONAL_PLUS_2 = "+XX X XX XX XX XX"

/**
 * Mask for international phone numbers with a three-digit country code
 */
const val MASK_INTERNATIONAL_PLUS_3 = "+XXX X XX XX XX XX"

/**
 * Mask for any phone numbers not starting with the international prefix
 */
const val MASK_NATIONAL = "XX XX XX XX XX"

/**
 * Raw length of an international phone number with a three-digit country code
 */
val RAW_LENGTH_PLUS_3 = "+XXX X XX XX XX XX".replace(MASK_SEPARATOR_REGEX.toRegex(), "").length

/**
 * Add a TextWatcher on available phone number entered by the user. Use the call back when there is
 * a change on the content.
 */
fun EditText.afterTextChangedPhoneNumber(afterTextChanged: ((String) -> Unit)? = null) {
    // The listener stays attached for the EditText's lifetime. Its textBefore holds the content
    // from just before the latest edit.
    addTextChangedListener(object : TextWatcher {
        private var textBefore: String? = null

        override fun afterTextChanged(editable: Editable?) {
            // Captured before the mask runs, so the callback gets the text as typed, not the
            // formatted text.
            val text = editable.toString()
            // apply format only if the text has changed
            if (text != textBefore && !editable.isNullOrEmpty()) {
                // avoid recursion
                removeTextChangedListener(this)
                applyPhoneNumberMask(editable, textBefore)
                afterTextChanged?.invoke(text)
                addTextChangedListener(this)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            textBefore = s.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Apply format to the EditText with Spaces.
 *
 * @param editable contains the EditText's content
 * @param before used to determine if user wants to delete or add the number
 */
@Suppress("LongMethod", "ComplexMethod")
fun EditText.applyPhoneNumberMask(editable: Editable, before: String?) {
    var editableEnhanced = editable.toString()
    var selectionHandler = selectionStart

    // a separator has been deleted: also delete the digit before it
    if (before != null && editableEnhanced.length == before.length - 1 && before[selectionHandler] == MASK_SEPARATOR_CHAR) {
        // With the cursor at the end, the last remaining character is dropped.
        editableEnhanced = if (selectionHandler > editableEnhanced.lastIndex)
            editableEnhanced.substring(0, editableEnhanced.lastIndex)
        else
            editableEnhanced.substring(0, selectionHandler - 1) + editableEnhanced.substring(selectionHandler)
        selectionHandler -= 1
    }

    // user is trying to enter the international prefix
    if (editableEnhanced == "00") {
        // Two characters become one, so the cursor moves back by one.
        selectionHandler -= 1
        editableEnhanced = "+"
    }

    val rawPhoneNumber = getRawPhoneNumber(editableEnhanced)
    val rawLength = rawPhoneNumber.length
    // Turns the cursor into an index in the text without spaces. For "06 12" with the cursor at 5,
    // there are two parts, so the cursor becomes 4.
    selectionHandler -= editableEnhanced.substring(0, selectionHandler).split(MASK_SEPARATOR_CHAR).size - 1

    val maxLength: Int
    val mask = when {
        rawPhoneNumber.startsWith("+") -> {
            // Both international masks share the longer limit of 18 characters, so a 13th raw
            // character can still be typed.
            maxLength = MASK_INTERNATIONAL_PLUS_3.length

            // Exactly 13 raw characters, '+' included, selects the three-digit country code mask.
            // Any other length uses the two-digit one.
            if (rawLength.equals(RAW_LENGTH_PLUS_3)) {
                MASK_INTERNATIONAL_PLUS_3
            } else {
                MASK_INTERNATIONAL_PLUS_2
            }
        }
        else -> {
            maxLength = MASK_NATIONAL.length
            MASK_NATIONAL
        }
    }

    // The limit counts separators, so it is 14 for national numbers.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
    val editableContent = StringBuilder()
    var index = 0
    // Raw characters beyond the mask's slots are dropped. A separator that follows the last digit
    // is still appended.
    for ((maskIndex, maskChar) in mask.withIndex()) {
        if (maskChar == MASK_PLACEHOLDER_CHAR || maskChar == '+') {
            if (index == rawLength) {
                break
            }
            editableContent.append(rawPhoneNumber[index])
            index += 1
        } else {
            editableContent.append(maskChar)
            // Moves the raw cursor back to the formatted position by stepping over each separator
            // at or before it.
            if (selectionHandler >= maskIndex) {
                selectionHandler += 1
            }
        }
    }

    setText(editableContent)
    setSelection(max(selectionHandler, 0).coerceAtMost(editableContent.length))
}

/**
 * Replace space and return only the useful phone number
 */
fun getRawPhoneNumber(phoneNumber: String): String {
    // Removes all whitespace, not only the mask separator.
    return phoneNumber.replace(MASK_SEPARATOR_REGEX.toRegex(), "")
}

/**
 * Format phone number to respect local norm
 */
fun formatPhoneNumber(phoneNumber: String?): String {
    return when {
        phoneNumber == null -> {
            ""
        }
        else -> {
            // Every "+33" in the string is replaced, not only a leading one. Formatting follows
            // the device locale's country.
            PhoneNumberUtils.formatNumber(
                phoneNumber.replace("+33", "0"),
                Locale.getDefault().country
            )
        }
    }
}
