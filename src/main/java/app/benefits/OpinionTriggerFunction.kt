package app.benefits

import io.reactivex.Completable
import io.reactivex.Single
import fr.telrador.benefits.common.model.open.OpinionTrigger
import org.threeten.bp.LocalDate

/**
 * Updates the app usage of the trigger and emits it once [OpinionRunnable] has run.
 */
class OpinionTriggerFunction(
    private val repository: OpinionTriggerRepository
) : (OpinionTrigger) -> Single<*> {

    override fun invoke(trigger: OpinionTrigger): Single<*> {
        // The last-usage day is set only for date-based counters and uses the device's default
        // time zone. The counter is incremented in every case.
        if (trigger.counterWithDate) {
            trigger.appUsageLastDay = LocalDate.now()
        }
        trigger.incrementAppUsageCounter()

        // The same trigger instance, already mutated here, is handed to OpinionRunnable and then
        // emitted.
        return Completable.fromAction(OpinionRunnable(
            0,
            repository,
            trigger
        )).toSingleDefault(trigger)
    }
}
