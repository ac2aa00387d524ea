package app.benefits

import fr.telrador.benefits.common.model.open.OpinionTrigger
import fr.telrador.benefits.common.model.open.User
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * Finds the stored opinion trigger of the given user; empty when there is none.
 */
class UserIdCardsLoader(private val repository: OpinionTriggerRepository) :
    Function<User, MaybeSource<OpinionTrigger>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(user: User): MaybeSource<OpinionTrigger> =
        repository.opinionTriggerDao.findTrigger(user.id) as MaybeSource<OpinionTrigger>
}
