/*
 * Wraps a focus request for the owner's scope as a no-argument function that returns the
 * FocusResult from DateFormats.runBlocking.
 */
package camera.config

import app.codec.DateFormats
import camera.focus.FocusOnPointContinuation
import camera.request.FocalRequest
import camera.result.FocusResult

class FocalRequestInvoker(val owner: FocusRoutine.Owner, val focalRequest: FocalRequest) :
    () -> FocusResult {

    override fun invoke(): FocusResult {
        return DateFormats.runBlocking(
            FocusOnPointContinuation(
                owner.scope, focalRequest, null
            )
        )
    }
}
