/*
 * Converts a TelradorProductHolder into a ProductHolder with LocalDate fields. It copies id and
 * main, converts creationDate, and sets the activation date only when the source has one.
 */
package fr.telrador.benefits.common.model.open

import extensions.parseDate
import extensions.toLocalDate
import fr.telrador.benefits.common.model.telrador.TelradorProductHolder
import org.threeten.bp.LocalDate

data class ProductHolder(
    val id: String,
    val main: Boolean,
    val creationDate: LocalDate,
    var firstActivationDate: LocalDate? = null
) {
    constructor(holder: TelradorProductHolder) : this(
        id = holder.id,
        main = holder.main,
        creationDate = holder.creationDate.toLocalDate(),
    ) {
        // firstActivationDate stays null when the source value is absent; otherwise the text is
        // parsed with the yyyy-MM-dd pattern.
        holder.firstCardActivationDate?.let {
            firstActivationDate = it.parseDate("yyyy-MM-dd")
        }

    }
}
