/*
 * Pairs a contribution id with the date it was released.
 */
package fr.telrador.benefits.common.model

import org.threeten.bp.LocalDate

data class DynamicContributionUser(
        val contributionId: Int,
        val releaseDate: LocalDate
)
