package app.benefits

import io.reactivex.Scheduler
import app.dao.OpinionTriggerDao

/**
 * Provides access to the opinion trigger of the current user.
 */
internal class OpinionTriggerRepository(
    val userRepository: UserRepository,
    val opinionTriggerDAO: OpinionTriggerDao,
    val ioScheduler: Scheduler
) {

    /**
     * Fetches an opinion trigger from the current user's ID.
     *
     * @see UserRepository.getCachedAuthenticatedUser
     * @see ioScheduler
     */
    fun loadTriggers(): eh.g_2<*> {
        // The cached authenticated user is passed to UserIdCardsLoader along with this repository,
        // and the work runs on ioScheduler.
        return eh.g_2(
            hh.k_2(userRepository.getCachedAuthenticatedUser(), UserIdCardsLoader(this)),
            ioScheduler
        )
    }
}
