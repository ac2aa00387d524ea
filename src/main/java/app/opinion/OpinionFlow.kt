/*
 * Decides what one opinion check does, given the stored trigger or none. It first hides the form,
 * then creates a trigger for the cached authenticated user when none exists, or increments the
 * stored one and lets OpinionTriggerHandler decide whether to show the form, or completes at once
 * once an opinion was given.
 */
package app.opinion

import app.benefits.OpinionTriggerFunction as IncrementTriggerFunction
import app.benefits.NewTriggerFunction
import fr.telrador.benefits.common.model.open.OpinionTrigger
import java.util.Optional as OptionalValue
import io.reactivex.Completable as Source

class OpinionFlow(private val viewModel: OpinionViewModel) : (OptionalValue<OpinionTrigger>) -> Source {
    override fun invoke(optionalOpinionTrigger: OptionalValue<OpinionTrigger>): Source {
        // Reset before any branch, so the form stays hidden unless the handler later posts true.
        viewModel.mutableShowForm.postValue(false)
        return when {
            !optionalOpinionTrigger.isPresent -> {
                val repository = viewModel.opinionTriggerRepository
                val user = repository.userRepository.getCachedAuthenticatedUser()
                val create = NewTriggerFunction(repository)
                user.flatMapCompletable { create(it) }
                    .subscribeOn(repository.ioScheduler)
            }
            // A trigger exists but no opinion was given: it is loaded again from the repository,
            // incremented on the IO scheduler, then judged.
            !optionalOpinionTrigger.get().opinionGiven -> {
                val repository = viewModel.opinionTriggerRepository
                val trigger = repository.loadTrigger()
                val increment = IncrementTriggerFunction(repository)
                val incremented = trigger.flatMapSingle { increment(it) }
                    .subscribeOn(repository.ioScheduler)
                val handler = OpinionTriggerHandler(viewModel)
                // The handler's Unit result is dropped; only completion or an error reaches the
                // caller.
                incremented.map { handler(it as OpinionTrigger) }.ignoreElement()
            }
            else -> {
                Source.complete()
            }
        }
    }
}
