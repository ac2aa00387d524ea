package app.benefits

import fr.telrador.benefits.common.model.open.User
import io.reactivex.Completable

/**
 * Stores a first opinion trigger for the given user.
 */
class NewTriggerFunction(private val repository: OpinionTriggerRepository) : (User) -> Completable {
    override fun invoke(user: User): Completable = Completable.fromAction(OpinionTriggerTask(repository, user))
}
