package app.ui.listeners2

import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import app.benefits.EmployeeRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.Association
import fr.telrador.benefits.ui.jaltebex.donation.model.SendDonation

/**
 * [ViewModel] class to get the necessary informations during the donation process.
 *
 * @property employeeRepository repository for employee data.
 * @property donationValidator an [AmountCheck] object that is used to validate donation fields.
 */
class DonationViewModel(
    private val employeeRepository: EmployeeRepository,
    val donationValidator: AmountCheck,
    private val mainScheduler: Scheduler
) : ListViewModel<DonationViewModel.DonationStep>(mainScheduler) {
    /**
     * CONTINUE_DONATION is the only step this model reports.
     */
    enum class DonationStep {
        CONTINUE_DONATION
    }

    /**
     * [Association] selected by the employee to donate.
     */
    var selectedAssociation: Association? = null

    /**
     * Amount entered by the employee to donate to [Association].
     */
    var contributionAmount: Float? = null

    /**
     * [SendDonation] object built from the donation information.
     */
    lateinit var sendDonation: SendDonation

    /**
     * Event emitting the built [SendDonation], or null when it could not be built.
     */
    val sendDonationEvents = SingleLiveEvent<SendDonation>()
    /**
     * This is the same instance as sendDonationEvents under a second name. A value posted through
     * either reaches the same observers once.
     */
    val sendDonationEventsView: SingleLiveEvent<SendDonation> = sendDonationEvents


    /**
     * [LiveData] object that stores donation amounts possibilities.
     */
    val amountSuggestions = MutableLiveData<List<Float>>()

    /** Builds the donation of the entered amount to the selected association for the employee. */
    fun sendDonation() {
        val amount = donationValidator.currentValue() as Float? ?: return
        val employee = employeeRepository.getEmployee().observeOn(mainScheduler)
            .doOnSuccess(SendDonationBuilder(this, amount, selectedAssociation!!.id.toInt())::invoke)
            .doOnError(DonationErrorHandler(this)::invoke)
        subscribeItem(employee, DonationStep.CONTINUE_DONATION)
    }
}
