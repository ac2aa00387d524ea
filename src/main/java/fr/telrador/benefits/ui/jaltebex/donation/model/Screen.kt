package fr.telrador.benefits.ui.jaltebex.donation.model

/**
 * The screen that a donation goes on to: the postal address form, for an employee who always
 * receives the association's tax receipt, or the choice of receiving it.
 */
enum class Screen {
    DonationDetail,
    ReceiveTaxDoc
}
