package app.cse.news

import app.benefits.CseHitsRepository
import androidx.paging.PageKeyedDataSource
import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseType
import timber.log.Timber

/**
 * Keys are item offsets into the search results, not page numbers.
 */
class CseHitsDataSource(
    private val cseHitsRepository: CseHitsRepository,
    private val host: String,
    private val filters: List<CseType>,
) : PageKeyedDataSource<Int, CseHit>() {
    fun loadHits(
        startPosition: Int,
        loadCount: Int,
        onResult: (List<CseHit>) -> Unit
    ) {

        // Argument order is count first, then the page that starts at the offset.
        val query = CseHitsRepository.buildSearchQuery(loadCount, startPosition / loadCount, filters)
        CseHitsRepository.getCachedIndex(host)
            .search(query) { response, error ->
                if (error != null || response == null) {
                    Timber.w(error, "Search failed")
                    return@search
                }
                // The hits are parsed from the JSON's string form and handed on.
                onResult(cseHitsRepository.algoliaGsonConverter.searchHits(response.toString()))
            }

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CseHit>,
    ) {
        // The next key is the offset after the page asked for, so the following page is the next
        // one; a short page is the last. For example, 20 of 20 hits gives the next load a start of 20.
        loadHits(0, params.requestedLoadSize) { hits ->
            callback.onResult(hits, null, if (hits.size < params.requestedLoadSize) null else params.requestedLoadSize)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, CseHit>,
    ) {
        // Pages are only appended after the initial load.
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, CseHit>,
    ) {
        // A short page returns a null key, which ends appending. Otherwise the key advances by
        // the page asked for: key 20 with 20 hits gives 40.
        loadHits(params.key, params.requestedLoadSize) { hits ->
            callback.onResult(hits, if (hits.size < params.requestedLoadSize) null else params.key + params.requestedLoadSize)
        }
    }
}
