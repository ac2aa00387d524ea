package app.ui.listeners2

import app.ui.base.ListViewModel

/**
 * Adds no state of its own and only fixes ListViewModel's action type.
 */
class ScheduledViewModel(mainScheduler: tg.n_2): ListViewModel<ListViewModel.Action>(mainScheduler)
