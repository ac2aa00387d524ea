/*
 * Observer body that ignores its argument and republishes a copy of loadSource's current list, or
 * an empty list.
 */
package transactions

internal class TransactionsListUpdater(private val viewModel: TransactionsViewModel2) :
    Function1<List<Any>?, Unit> {
    override fun invoke(msg: List<Any>?) {
        viewModel.transactionsLiveData.value = (viewModel.loadSource?.value ?: emptyList()).toList()
    }
}
