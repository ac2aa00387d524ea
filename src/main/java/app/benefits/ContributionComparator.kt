/*
 * Orders contribution items by ascending displayOrder, the sort used for contribution
 * notifications.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.BimpliContributionItem

class ContributionComparator : Comparator<BimpliContributionItem> {

	override fun compare(o1: BimpliContributionItem, o2: BimpliContributionItem): Int =
		compareValues(o1.displayOrder, o2.displayOrder)
}
