/*
 * Holds the association list screen's data. associations(productId) starts a load whose result
 * AssociationsLoadedHandler writes into associations, totalSpending, updateTime and
 * hasSpendingAvailable. donations(productId) fills donations through DonationsSetter. Both loads
 * go through ListViewModel.subscribeItem, each tagged with its LoadAction. onAssociationSelected
 * then sends a one-shot GoToDonation event built from the chosen association and these stored
 * values.
 */
package app.ui.listeners2

import io.reactivex.Scheduler
import app.livedata.SingleLiveEvent
import fr.telrador.benefits.common.model.telrador.Donation
import fr.telrador.benefits.common.model.open.Association
import fr.telrador.benefits.ui.jaltebex.donation.model.GoToDonation
import app.benefits.AssociationRepository
import app.benefits.EmployeeRepository
import app.ui.base.ListViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as v_2
import fr.telrador.benefits.common.model.telrador.ProductId
import org.threeten.bp.LocalDateTime

class AssociationsViewModel(
    private val associationRepository: AssociationRepository,
    private val employeeRepository: EmployeeRepository,
    mainScheduler: Scheduler
): ListViewModel<AssociationsViewModel.LoadAction>(mainScheduler) {

    enum class LoadAction { LOAD_ASSOCIATIONS, LOAD_DONATIONS }

    val hasSpendingAvailable = v_2<Boolean>()

    private val goToDonationEvent = SingleLiveEvent<GoToDonation>()
    val goToDonationEventSource: SingleLiveEvent<GoToDonation> = goToDonationEvent

    /**
     * Only set by associations(productId), so reading it before that call throws.
     */
    lateinit var associations: v_2<List<Association>>

    var totalSpending: Float? = null
    var updateTime: LocalDateTime? = null

    var donations: List<Donation>? = null

    /** Loads the employee's donations of the product. */
    fun donations(productId: ProductId) {
        subscribeItem(employeeRepository.getDonations(productId).doOnSuccess(DonationsSetter(this)::invoke), LoadAction.LOAD_DONATIONS)
    }

    /** Loads the product's associations with the balance that can be given. */
    fun associations(productId: ProductId): LiveData<List<Association>> {
        // Each call makes a fresh LiveData, so an observer of an earlier returned instance gets no
        // later results.
        associations = v_2()
        subscribeItem(associationRepository.getAssociations(productId).doOnSuccess(AssociationsLoadedHandler(this)::invoke), LoadAction.LOAD_ASSOCIATIONS)
        return associations
    }

    /** Goes on to the donation to [association]. */
    fun onAssociationSelected(association: Association) {
        // updateTime must already be set by a finished associations load, or the !! throws. A
        // missing total becomes 0, and donations may still be null.
        goToDonationEvent.value = GoToDonation(association, totalSpending ?: 0f, updateTime!!, donations)
    }
}
