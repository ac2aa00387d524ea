package app.benefits

import fr.telrador.benefits.common.model.open.OpinionTrigger
import io.reactivex.Completable

/**
 * Marks the opinion of the trigger as given and stores it.
 */
class SaveOpinionFunction(private val repository: OpinionTriggerRepository) : (OpinionTrigger) -> Completable {
    override fun invoke(trigger: OpinionTrigger): Completable = Completable.fromAction(DispatchRunnable(0, repository, trigger))
}
