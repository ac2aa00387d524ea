/*
 * Takes the value chosen in the date picker, converts it to a date, shows it as month and
 * two-digit year in the expiration input, and stores the full date for validation.
 */
package fr.telrador.benefits.ui.card.cardmigration

import app.codec.DateFormats.format as formatDate
import fr.telrador.benefits.ui.common.tools.toLocalDate

class DateSelectionListener(private val fragment: JaltebexCardMigrationFragment) :
    (Long) -> Unit {
    override fun invoke(value: Long) {
        val date = toLocalDate(value)
        val pattern = "MM/yy"
        fragment.binding!!.tieCardExpirationDate.setText(formatDate(pattern, date))
        fragment.viewModel.formValidatorBuilder.expirationDateField.value = date
    }
}
