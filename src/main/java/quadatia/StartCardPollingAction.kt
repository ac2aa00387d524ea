/*
 * Runs once card info has loaded: it publishes the info to the view model's liveCardInfo and, only
 * when the WIP_CADO_V2 flag is enabled, schedules a single clearing of that info on the
 * computation scheduler.
 */
package quadatia


import fr.telrador.benefits.common.model.QuadaTiaInfo
import fr.telrador.benefits.common.remoteconfig.FeatureFlag


import java.util.concurrent.TimeUnit

import io.reactivex.Observable as i_2
import io.reactivex.Scheduler as n_2

class StartCardPollingAction(val viewModel: QuadaTiaViewModel) :
    (QuadaTiaInfo) -> Unit {

    override fun invoke(cardInfo: QuadaTiaInfo) {

        viewModel.liveCardInfo.postValue(cardInfo)

        if (viewModel.remoteConfigManager.isEnabled(FeatureFlag.WIP_CADO_V2)) {
            // Clears the card info once, two minutes from now.
            val unit: TimeUnit? = TimeUnit.MILLISECONDS
            val scheduler: n_2? = io.reactivex.schedulers.Schedulers.computation()
            if (unit == null) {
                throw NullPointerException("unit is null")
            }
            if (scheduler == null) {
                throw NullPointerException("scheduler is null")
            }
            // maxOf yields 120000 ms, so the timer emits one tick after two minutes and then
            // completes.
            val timer: i_2<Long> = i_2.timer(maxOf(120000L, 0L), unit, scheduler)
            val refreshAction = RefreshCardInfoAction(viewModel)
            val observer = timer.subscribe { refreshAction(it) }
            // Adding the subscription to the view model's disposables means disposing them cancels
            // a clearing that is still pending.
            viewModel.disposables.add(observer)
        }

    }

}
