/*
 * Shows the opinion form when an incremented trigger meets one of three date rules; it never posts
 * false itself.
 */
package app.opinion

import fr.telrador.benefits.common.model.open.OpinionTrigger
import org.threeten.bp.LocalDate

class OpinionTriggerHandler(private val viewModel: OpinionViewModel) : (OpinionTrigger) -> Unit {
    override fun invoke(incrementedOpinionTrigger: OpinionTrigger) {
        val today: LocalDate = LocalDate.now()
        // A later day overrides the usage rules: set on 1 January, the form returns from 1 April.
        if (incrementedOpinionTrigger.appLaterDay != null) {
            if (incrementedOpinionTrigger.appLaterDay!!.plusMonths(3L) <= today) {
                viewModel.mutableShowForm.postValue(true)
            }
        } else if (incrementedOpinionTrigger.appUsageCounter >= 5 &&
            incrementedOpinionTrigger.appUsageFirstDay.plusDays(7L) <= today) {
            viewModel.mutableShowForm.postValue(true)
        } else if (incrementedOpinionTrigger.appUsageCounter <= 5 &&
            incrementedOpinionTrigger.appUsageLastDay.plusMonths(6L) <= today) {
            viewModel.mutableShowForm.postValue(true)
        }
    }
}
