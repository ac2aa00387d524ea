package app.ui.listeners2

import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.ui.jaltebex.donation.model.SendDonation

class SendDonationBuilder(private val viewModel: DonationViewModel, private val amount: Float, private val associationId: Int): (Employee) -> Unit {
    override fun invoke(employee: Employee) {
        // With no certificates or no entry for this association, the flag below is false.
        val certificate = employee.apzFiscalCertificates?.find { it.associationId == associationId }
        val sendAutomaticDonationWithTaxCertificate = certificate?.receiveFiscalCertificate ?: false
        viewModel.run {
            // Type 1 is used when the employee receives the fiscal certificate, and 2 otherwise.
            // selectedAssociation must be set before invoke, or !! throws.
            sendDonation =
                if (sendAutomaticDonationWithTaxCertificate) {
                    SendDonation(
                        amount,
                        selectedAssociation?.certificateDeliveryDelay,
                        employee,
                        1,
                        selectedAssociation!!
                    )
                } else {
                    SendDonation(
                        amount,
                        selectedAssociation?.certificateDeliveryDelay,
                        employee,
                        2,
                        selectedAssociation!!
                    )
                }
            // postValue allows calling from a background thread. Observers receive the value on
            // the main thread.
            sendDonationEvents.postValue(sendDonation)
        }
    }
}
