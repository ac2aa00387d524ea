/*
 * A ListViewModel using the generic Action type, taking only the main Scheduler.
 */
package app.ui.listeners2

import io.reactivex.Scheduler
import app.ui.base.ListViewModel

class ScheduledViewModel(mainScheduler: Scheduler): ListViewModel<ListViewModel.Action>(mainScheduler)
