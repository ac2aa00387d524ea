/*
 * Holds one page's transaction list for a product and filter. loadTransactions picks a repository
 * query by filter and turns it into a LiveData via the base class's toLiveData. It then attaches
 * that LiveData to transactionsLiveData with a TransactionsListUpdater. The updater copies the
 * source's list into the mediator on every emission.
 */
package transactions

import io.reactivex.Scheduler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.benefits.TransactionRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.TransactionStatus

class TransactionsViewModel2(
    val transactionRepository: TransactionRepository,
    mainScheduler: Scheduler
) : ListViewModel<TransactionsViewModel2.LoadMode>(mainScheduler) {
    /**
     * Set once by loadTransactions and read by TransactionsListUpdater; callers outside the class
     * can read it but not replace it.
     */
    var loadSource: LiveData<List<Any>>? = null
        private set
    val transactionsLiveData: MediatorLiveData<List<Any>> =
        MediatorLiveData<List<Any>>()

    // Only the first call creates the source; later calls keep the existing one.
    fun loadTransactions(productId: ProductId, filter: TransactionFilter) {
        if (loadSource == null) {
            val source: LiveData<List<Any>> = when (filter) {
                // Debit is the only query given a second argument, the name of the FAILURE status.
                TransactionFilter.DEBIT -> toLiveData(
                    transactionRepository.getDebitTransactions(
                        productId.name,
                        TransactionStatus.FAILURE.name
                    ),
                    emptyList(),
                    LoadMode.FIRST_LOAD
                )
                TransactionFilter.CREDIT -> toLiveData(
                    transactionRepository.getCreditTransactions(productId.name),
                    emptyList(),
                    LoadMode.FIRST_LOAD
                )
                TransactionFilter.ALL -> toLiveData(
                    transactionRepository.getAllTransactions(productId.name),
                    emptyList(),
                    LoadMode.FIRST_LOAD
                )
                TransactionFilter.BIMPLI_PLUS -> toLiveData(
                    transactionRepository.getDortaVexTransactions(),
                    emptyList(),
                    LoadMode.FIRST_LOAD
                )
                TransactionFilter.REFUSAL -> toLiveData(
                    transactionRepository.getRefusedTransactions(productId.name),
                    emptyList(),
                    LoadMode.FIRST_LOAD
                )
            }
            // Assigned before addSource because TransactionsListUpdater reads loadSource rather
            // than its argument, and the mediator may call it as soon as the source is added.
            loadSource = source
            transactionsLiveData.addSource(source, Observer(TransactionsListUpdater(this)))
        }
    }

    /**
     * FIRST_LOAD is the only mode, passed with each query.
     */
    enum class LoadMode {
        FIRST_LOAD
    }
}
