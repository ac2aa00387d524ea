/*
 * Bundles an association, the spending still available, the balance's date-time and an optional
 * donation list into one Serializable value.
 */
package fr.telrador.benefits.ui.jaltebex.donation.model

import fr.telrador.benefits.common.model.telrador.Donation
import fr.telrador.benefits.common.model.open.Association

import org.threeten.bp.LocalDateTime as ClientLocale

import java.io.Serializable

data class GoToDonation(
    val association: Association,
    val totalSpendingAvailableVintage: Float,
    val balanceDateTime: ClientLocale,
    val donationsList: List<Donation>?
) : Serializable
