package app.benefits

import api.ContactRequestService
import fr.telrador.benefits.common.model.telrador.TelradorSendMessageBody
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * The signed-in employee's messages to the employer's contact requests.
 */
class ContactRepository(
    private val userRepository: UserRepository,
    private val contactRequestService: ContactRequestService,
    private val ioScheduler: Scheduler
) {
    /** Sends the user's opinion of the app about the user's product. */
    fun sendOpinion(message: String): Completable = sendMessage(OPINION, message)

    /** Sends the user's message on the subject about the user's product. */
    fun sendMessage(subject: String, message: String): Completable =
        userRepository.getCachedAuthenticatedUser()
            .flatMapCompletable {
                contactRequestService.sendContactRequest(it.employeeId, it.globalProductId!!.name, TelradorSendMessageBody(subject, message))
            }
            .subscribeOn(ioScheduler)

    private companion object {
        const val OPINION = "OPINION"
    }
}
