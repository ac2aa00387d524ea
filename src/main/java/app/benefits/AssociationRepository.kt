package app.benefits

import api.CharityService
import fr.telrador.benefits.common.model.open.Association
import fr.telrador.benefits.common.model.open.TotalAvailable
import io.reactivex.Scheduler

/**
 * Association management repository
 */
class AssociationRepository(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val charityAPI: CharityService,
    private val ioScheduler: Scheduler
) {

    /**
     * Pairs the available total with the associations so both travel together in one result.
     */
    data class TotalAvailableWithAssociation(
        val totalAvailable: TotalAvailable,
        val associations: List<Association>
    )
}
