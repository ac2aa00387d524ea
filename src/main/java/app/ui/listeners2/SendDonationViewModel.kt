package app.ui.listeners2

import app.benefits.AddressUpdateService
import app.benefits.EmployeeRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.common.model.telrador.ProductId
import io.reactivex.Scheduler

/**
 * [ViewModel] class to get the necessary informations during the donation process.
 *
 * @property voucherRepository repository used for vouchers.
 * @property employeeRepository repository for employee data.
 * @property donationAddressFormValidator validator of the donation address form.
 */
class SendDonationViewModel(
    private val voucherRepository: AddressUpdateService,
    private val employeeRepository: EmployeeRepository,
    val donationAddressFormValidator: AddressFormValidator,
    mainScheduler: Scheduler
) : ListViewModel<SendDonationViewModel.SendDonationStep>(mainScheduler){

    /**
     * SEND_DONATION is the only step. employee stays null until a caller assigns it, so readers
     * must handle null.
     */
    enum class SendDonationStep {
        SEND_DONATION
    }

    /**
     * [Employee] object shared during donation sending.
     */
    var employee: Employee? = null

    /**
     * Gives [amount] of the meal vouchers to the association, with the address that its tax
     * receipt is sent to when [receiveCertificate].
     */
    fun submitDonation(associationId: String, amount: Float, address: Address?, receiveCertificate: Boolean, email: String?) =
        subscribeCompletable(
            voucherRepository.updateAddress(associationId, amount, address, receiveCertificate, ProductId.APZ),
            SendDonationStep.SEND_DONATION
        )
}
