/*
 * Converts a list of providers into their IDs and requests the active HOME-screen NEWS
 * contributions for those equipments. The response is then passed through FirstItemSelector with
 * flatMap.
 */
package app.benefits

import app.util.buildProviderIdList
import app.benefits.FirstBimpliItemSelector as FirstItemSelector

/**
 * Fetches the home news contributions for the given providers.
 */
internal class NewsHomeFunction(
    private val repository: MarketingRepository
) : (List<*>) -> Any {

    override fun invoke(providers: List<*>): Any {
        val providerIds = providers.buildProviderIdList()
        return repository.contributionsAPI.getDynamicContributions(
            "NEWS", active = true, screen = "HOME", equipments = providerIds
        ).flatMap(FirstItemSelector::invoke)
    }
}
