/*
 * Reacts to finished load states by reloading the employee after an opt-in or option update.
 */
package alerts

internal class AlertsStateHandler(private val viewModel: AlertsViewModel) : (AlertsViewModel.AlertsLoadState) -> Unit {

    override fun invoke(state: AlertsViewModel.AlertsLoadState) {
        // FIRST_LOAD is ignored, so the reload's own completion does not trigger another reload.
        when (state) {
            AlertsViewModel.AlertsLoadState.UPDATE_OPTIN, AlertsViewModel.AlertsLoadState.UPDATE_OPTION -> {
                viewModel.loadEmployees()
            }
            else -> Unit
        }
    }

}
