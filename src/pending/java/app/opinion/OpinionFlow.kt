package app.opinion

import app.benefits.IncrementTriggerFunction
import app.benefits.NewTriggerFunction
import fr.telrador.benefits.common.model.open.OpinionTrigger
import observables.FlatMapObservable
import observables.ObservableOperator
import operators.TriggerFlatMap
import optional.OptionalValue
import io.reactivex.Source
import sources.Empty
import sources.ObservableWrapper

/**
 * Chooses the source to run for the stored trigger; the form flag is reset before every choice.
 */
class OpinionFlow(private val viewModel: OpinionViewModel) : (OptionalValue<OpinionTrigger>) -> Source {
    override fun invoke(optionalOpinionTrigger: OptionalValue<OpinionTrigger>): Source {
        viewModel.mutableShowForm.i(false)
        return when {
            // No trigger is stored yet, so one is created from the observed user.
            !optionalOpinionTrigger.isPresent -> {
                val repository = viewModel.opinionTriggerRepository
                val user = repository.dao.observeUser()
                val create = NewTriggerFunction(repository)
                FlatMapObservable(user) { create(it) }
                    .runOn(repository.ioScheduler)
            }
            // The opinion is not given yet, so the trigger is incremented and
            // OpinionTriggerHandler decides on the form.
            !optionalOpinionTrigger.get().opinionGiven -> {
                val repository = viewModel.opinionTriggerRepository
                val trigger = repository.loadTrigger()
                val increment = IncrementTriggerFunction(repository)
                val incremented = TriggerFlatMap(trigger) { increment(it) }
                    .runOn(repository.ioScheduler)
                val handler = OpinionTriggerHandler(viewModel)
                ObservableWrapper(ObservableOperator(incremented) { handler(it) })
            }
            else -> {
                Empty.value
            }
        }
    }
}
