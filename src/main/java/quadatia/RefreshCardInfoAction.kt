/*
 * Timer callback that ignores the emitted tick and clears the view model's card info.
 */
package quadatia

class RefreshCardInfoAction(val viewModel: QuadaTiaViewModel) : (Long) -> Unit {
    override fun invoke(t: Long) {
        viewModel.refreshCardInfo()
    }

}
