package fr.telrador.benefits.ui.card.cardmigration

import dates.formatDate
import fr.telrador.benefits.ui.common.tools.toLocalDate

class DateSelectionListener(private val fragment: JaltebexCardMigrationFragment) :
    (Long) -> Unit {
    override fun invoke(value: Long) {
        val date = value.toLocalDate()
        val pattern = "MM/yy"
        // Throws if the picker answers after the view has been destroyed.
        fragment.binding!!.tieCardExpirationDate.setText(formatDate(pattern, date))
        fragment.viewModel.formValidator.expirationDateField.updateValue(date)
    }
}
