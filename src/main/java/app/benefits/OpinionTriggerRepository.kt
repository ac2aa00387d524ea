package app.benefits

import io.reactivex.Scheduler
import app.benefits.dao.OpinionTriggerRepository as OpinionTriggerDao
import fr.telrador.benefits.common.model.open.OpinionTrigger
import io.reactivex.Maybe

/**
 * Provides access to the opinion trigger of the current user.
 */
class OpinionTriggerRepository(
    val userRepository: UserRepository,
    @JvmField val opinionTriggerDao: OpinionTriggerDao,
    val ioScheduler: Scheduler
) {

    /**
     * Fetches an opinion trigger from the current user's ID.
     *
     * @see UserRepository.getCachedAuthenticatedUser
     * @see ioScheduler
     */
    fun loadTrigger(): Maybe<OpinionTrigger> {
        // The cached authenticated user is passed to UserIdCardsLoader along with this repository,
        // and the work runs on ioScheduler.
        return userRepository.getCachedAuthenticatedUser().flatMapMaybe(UserIdCardsLoader(this))
            .subscribeOn(ioScheduler)
    }

    /** Keeps the opinion trigger. */
    fun addOpinionTrigger(opinion: OpinionTrigger) = opinionTriggerDao.add(opinion)

    /** Whether the current user has an opinion still to send: the stored trigger's isn't given. */
    fun needOpinionSend(): Boolean = loadTrigger().map { !it.opinionGiven }.blockingGet(false)
}
