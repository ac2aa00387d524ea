package app.ui.listeners2

import io.reactivex.Scheduler
import app.livedata.SingleLiveEvent
import fr.telrador.benefits.common.model.telrador.Donation
import fr.telrador.benefits.common.model.open.Association
import fr.telrador.benefits.ui.jaltebex.donation.model.GoToDonation
import app.benefits.AssociationRepository
import app.benefits.EmployeeRepository
import app.ui.base.ListViewModel

class AssociationsViewModel(
    private val associationRepository: AssociationRepository,
    private val employeeRepository: EmployeeRepository,
    mainScheduler: Scheduler
): ListViewModel<AssociationsViewModel.LoadAction>(mainScheduler) {

    /**
     * The two loads this view model tells apart.
     */
    enum class LoadAction { LOAD_ASSOCIATIONS, LOAD_DONATIONS }

    val hasSpendingAvailable = androidx.lifecycle.v_2<Boolean>()

    private val goToDonationEvent = SingleLiveEvent<GoToDonation>()
    /**
     * Exposed under a second name that refers to the same event object.
     */
    val goToDonationEventSource: SingleLiveEvent<GoToDonation> = goToDonationEvent

    /**
     * Must be assigned before AssociationsLoadedHandler runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var associations: androidx.lifecycle.v_2<List<Association>>

    var totalSpending: Float? = null
    var updateTime: hk.f_2? = null

    var donations: List<Donation>? = null
}
