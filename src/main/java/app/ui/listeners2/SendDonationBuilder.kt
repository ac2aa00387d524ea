/*
 * Runs once the employee is loaded, then stores a SendDonation on the view model and posts it as
 * the donation event. The screen it names depends on the employee's certificate choice for this
 * association.
 */
package app.ui.listeners2

import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.ui.jaltebex.donation.model.Screen
import fr.telrador.benefits.ui.jaltebex.donation.model.SendDonation

class SendDonationBuilder(private val viewModel: DonationViewModel, private val amount: Float, private val associationId: Int): (Employee) -> Unit {
    override fun invoke(employee: Employee) {
        // Takes the first certificate whose association id matches; a null list or no match gives
        // null.
        val certificate = employee.apzFiscalCertificates?.find { it.associationId == associationId }
        // Example: with only a certificate for association 7 that has receiveFiscalCertificate
        // true, associationId 7 gives true and 8 gives false.
        val sendAutomaticDonationWithTaxCertificate = certificate?.receiveFiscalCertificate ?: false
        viewModel.run {
            // The address form follows when the employee receives the fiscal certificate, and the
            // choice of receiving it otherwise.
            // selectedAssociation must be set before invoke, or !! throws.
            sendDonation =
                if (sendAutomaticDonationWithTaxCertificate) {
                    SendDonation(
                        amount,
                        selectedAssociation?.certificateDeliveryDelay,
                        employee,
                        Screen.DonationDetail,
                        selectedAssociation!!
                    )
                } else {
                    SendDonation(
                        amount,
                        selectedAssociation?.certificateDeliveryDelay,
                        employee,
                        Screen.ReceiveTaxDoc,
                        selectedAssociation!!
                    )
                }
            // The field is assigned before posting, so observers and later reads share the same
            // object.
            sendDonationEvents.postValue(sendDonation)
        }
    }
}
