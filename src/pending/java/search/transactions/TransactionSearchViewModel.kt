package search.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.benefits.TransactionRepository
import utils.FragmentExtensions

/**
 * View model for the transaction search.
 */
class TransactionSearchViewModel(
    val transactionRepository: TransactionRepository,
) : ViewModel() {

    /**
     * Reset to 0 whenever a new filter or search query arrives.
     */
    var pageIndex: Int = 0

    val searchInput: MutableLiveData<String> = MutableLiveData()
    val filterInput: MutableLiveData<String> = MutableLiveData()
    val suggestions: MutableLiveData<List<String>> = MutableLiveData(emptyList())

    var currentQuery: String = ""

    /** Results for the current filter input. */
    val filteredResults: LiveData<*> = FragmentExtensions.transform(
        FragmentExtensions.transform(filterInput) { query ->
            pageIndex = 0
            transactionRepository.queryFilteredResults(query)
        }
    ) { results -> results }

    /** Search results based on a query that the user input. */
    val searchResults: LiveData<*> = FragmentExtensions.transform(
        FragmentExtensions.transform(searchInput) { query ->
            currentQuery = query
            // currentQuery is recorded before the query is passed on unchanged.
            query
        }
    ) { query ->
        pageIndex = 0
        // An empty search shows the filter results instead of querying the repository.
        if (query.isNotEmpty()) {
            transactionRepository.querySearchResults(query)
        } else {
            filteredResults
        }
    }
}
