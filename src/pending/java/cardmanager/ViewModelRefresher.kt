/*
 * Asks the fragment's card view model to refresh card info; CardStateBinder uses it as the unlock
 * link's click handler.
 */
package cardmanager

class ViewModelRefresher(val fragment: CardManagerFragment2) : () -> Unit {
    override fun invoke() {
        fragment.cardViewModel.refreshCardInfo()
    }
}
