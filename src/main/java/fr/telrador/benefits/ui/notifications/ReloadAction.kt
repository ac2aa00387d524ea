/*
 * Function object that reloads the fragment's notifications when invoked.
 */
package fr.telrador.benefits.ui.notifications

class ReloadAction(private val fragment: NotificationsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refresh()
    }
}
