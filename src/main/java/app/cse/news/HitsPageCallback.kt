/*
 * Ends an initial page load by passing the hits on with no previous key.
 */
package app.cse.news

import androidx.paging.PageKeyedDataSource
import fr.telrador.benefits.common.model.cse.CseHit

class HitsPageCallback(
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, CseHit>,
    private val params: PageKeyedDataSource.LoadParams<Int>
) : Function1<List<CseHit>, Unit> {
    override fun invoke(hits: List<CseHit>) {
        // The next key is params.key as given, not computed from the hit count.
        callback.onResult(hits, null, params.key)
    }
}
