/*
 * Prepares the view model for an account and loads that account's transactions. It stores the
 * supplementary payment id, then posts the supplementary balance and whether an id exists. It then
 * fetches transactions for that id but still emits the account itself. A failed fetch, or a
 * missing id, also yields the account.
 */
package transactions

import fr.telrador.benefits.common.model.telrador.TelradorAccount
import io.reactivex.Single

class LoadAccountTransactions(val viewModel: TransactionsViewModel) :
    (TelradorAccount) -> Single<TelradorAccount> {

    override fun invoke(account: TelradorAccount): Single<TelradorAccount> {
        viewModel.apply {
            selectedAccountId = account.supplementaryPayment?.id
            supplementaryBalance.postValue(
                account.additionalInformation.totalSpendingAvailableSupplementary?.amount
            )
            hasTransactions.postValue(selectedAccountId != null)
        }
        return viewModel.selectedAccountId?.run {
            viewModel.transactionRepository.fetchTransactions(this)
                .map(AccountConstantFunction(account)::invoke)
                .onErrorReturnItem(account)
        } ?: Single.just(account)
    }

}
