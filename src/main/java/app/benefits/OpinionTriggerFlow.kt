/*
 * Records an opinion trigger, then emits whether an opinion should now be sent.
 */
package app.benefits

import fr.telrador.benefits.common.model.open.OpinionTrigger
import io.reactivex.Observable

class OpinionTriggerFlow(private val opinionRepository: OpinionTriggerRepository) : (OpinionTrigger) -> Observable<Boolean> {

    override fun invoke(opinion: OpinionTrigger): Observable<Boolean> {
        // Both calls wait until subscription and rerun on each one, adding the trigger again.
        return Observable.fromCallable {
            opinionRepository.addOpinionTrigger(opinion)
            opinionRepository.needOpinionSend()
        }
    }
}
