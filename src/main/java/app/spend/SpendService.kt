package app.spend

import org.threeten.bp.LocalDate

/**
 * Service type of the APZ account.
 */
const val SPEND_APZ = 1

/**
 * Service type of the CADO cards.
 */
const val SPEND_CADO = 2

/**
 * Details of a spending service.
 */
data class SpendService(val serviceType: Int,
                        val amount: Float,
                        val expirationDate: LocalDate?,
                        val isEnabled: Boolean)
