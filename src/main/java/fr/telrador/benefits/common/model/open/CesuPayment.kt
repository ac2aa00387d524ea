/*
 * Records a CESU payment's date and merchant, both non-null.
 */
package fr.telrador.benefits.common.model.open

import org.threeten.bp.LocalDate

data class CesuPayment(
    val date: LocalDate,
    val merchant: CesuMerchant
)
