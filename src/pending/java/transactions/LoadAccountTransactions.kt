package transactions

import fr.telrador.benefits.common.model.telrador.TelradorAccount
import functions.IndexedFunction
import operators.FallbackDeferred
import operators.MapDeferred
import providers.IndexedProvider
import reactive.Deferred

class LoadAccountTransactions(val viewModel: TransactionsViewModel) :
    (TelradorAccount) -> Deferred<*> {

    /**
     * Updates the view model before any fetch starts. hasTransactions is true only when the
     * account has a supplementary payment id.
     */
    override fun invoke(account: TelradorAccount): Deferred<*> {
        viewModel.apply {
            selectedAccountId = account.supplementaryPayment?.id
            supplementaryBalance.i(
                account.additionalInformation.totalSpendingAvailableSupplementary?.amount
            )
            hasTransactions.i(selectedAccountId != null)
        }
        // Without that id, the account is returned directly. Otherwise the fetched transactions
        // are mapped back to the same account.
        return viewModel.selectedAccountId?.run {
            FallbackDeferred(
                MapDeferred(
                    viewModel.transactionRepository.fetchTransactions(this),
                    IndexedFunction(2, AccountConstantFunction(account))
                ),
                IndexedProvider(15, account)
            )
        } ?: Deferred.just(account)
    }

}
