package search.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.benefits.TransactionRepository
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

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
    val filteredResults: LiveData<*> = (
        filterInput.switchMap { query ->
            pageIndex = 0
            transactionRepository.queryFilteredResults(query)
        }
    ).map { results -> results }

    /** Search results based on a query that the user input. */
    val searchResults: LiveData<*> = (
        searchInput.map { query ->
            currentQuery = query
            // currentQuery is recorded before the query is passed on unchanged.
            query
        }
    ).switchMap { query ->
        pageIndex = 0
        // An empty search shows the filter results instead of querying the repository.
        if (query.isNotEmpty()) {
            transactionRepository.querySearchResults(query)
        } else {
            filteredResults
        }
    }

    /** The text typed so far: the merchants that match it are suggested. */
    fun onQueryChanged(query: String) {
        searchInput.value = query
    }

    /** The search key: the transactions of the merchants that match the text typed. */
    fun onSearch() {
        filterInput.value = currentQuery
    }

    /** A suggestion picked: the transactions of its merchant. */
    fun filterResults() {
        filterInput.value = currentQuery
    }

    /** Before anything is typed: every merchant of the transactions kept. */
    fun fetchSearchRecents() {
        searchInput.value = currentQuery
    }
}
