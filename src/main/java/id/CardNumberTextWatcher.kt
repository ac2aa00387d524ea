/*
 * Reformats the card number field as the user types by applying the card number mask after each
 * real change, using the text seen before the edit.
 */
package id

import android.text.Editable
import android.text.TextWatcher
import fr.telrador.benefits.ui.card.cardmigration.JaltebexCardMigrationFragment
import fr.telrador.benefits.ui.common.tools.applyCardNumberMask

class CardNumberTextWatcher(private val fragment: JaltebexCardMigrationFragment) : TextWatcher {

    /**
     * Text captured in beforeTextChanged, compared in afterTextChanged to skip events that changed
     * nothing.
     */
    private var previousText: String? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (s.toString() == previousText) {
            return
        }
        // Empty or null text is left unmasked.
        if (s != null && s.isNotEmpty()) {
            // Detached while masking so the edit does not re-trigger this watcher
            fragment.binding!!.tieCardNumber.run {
                removeTextChangedListener(this@CardNumberTextWatcher)
                applyCardNumberMask(s, previousText)
                addTextChangedListener(this@CardNumberTextWatcher)

            }
        }
    }
}
