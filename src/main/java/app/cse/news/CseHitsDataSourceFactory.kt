/*
 * Each create call builds a fresh CseHitsDataSource for the same repository, host and filters, and
 * publishes it through dataSourceLiveData.
 */
package app.cse.news

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.benefits.CseHitsRepository
import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseType

class CseHitsDataSourceFactory(
    private val cseHitsRepository: CseHitsRepository,
    private val host: String,
    private val filters: List<CseType>
) :
    DataSource.Factory<Int, CseHit>() {
    val dataSourceLiveData = MutableLiveData<CseHitsDataSource>()
    override fun create(): CseHitsDataSource {
        val cseHitsDataSource = CseHitsDataSource(cseHitsRepository, host, filters)
        // postValue works from any thread but delivers later on the main thread; if several
        // sources are posted before delivery, only the last one is seen.
        dataSourceLiveData.postValue(cseHitsDataSource)
        return cseHitsDataSource
    }
}
