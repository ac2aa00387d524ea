/*
 * Pulls the items out of allocation rates, typed as Any, for use as an Rx map step.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorAllocationRates

object AllocationItemsExtractor : (TelradorAllocationRates) -> Any {

	override fun invoke(it: TelradorAllocationRates) = it.items
}
