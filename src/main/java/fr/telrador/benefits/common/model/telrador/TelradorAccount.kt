/*
 * Derives views over an account's items: the supplementary entry, the first item's end date, and
 * last year's funded entry. Each getter recomputes from items on every access.
 */
package fr.telrador.benefits.common.model.telrador

import org.threeten.bp.LocalDate

data class TelradorAccount(val additionalInformation: TelradorAdditionalInformation, val items: List<TelradorAccountItem?>?) {
    /**
     * Null if items is null or no item has type SUPPLEMENTARY.
     */
    val supplementaryPayment get() = items?.firstOrNull { it?.type == "SUPPLEMENTARY" }

    val expirationDate: LocalDate? get() {
        // Only the first item is read, so this is null for a null or empty list or a null first
        // item.
        return items?.firstOrNull()?.useEndDate
    }

    val millesimeAccount: TelradorAccountItem? get() {
        // Read from the clock on each access. If the current year is N, the id must equal N-1 as a
        // string.
        val lastExerciceYear = LocalDate.now().year - 1

        return items?.firstOrNull { item ->
            val isCurrentYearExpired = item?.useEndDate != null
            // A null balance counts as empty, so only a nonzero amount passes.
            val isNotEmpty =  item?.realTimeBalance?.let { it.amount != 0f } == true
            val isLastExercice = item?.id == lastExerciceYear.toString()

            isCurrentYearExpired && isNotEmpty && isLastExercice
        }
    }
}
