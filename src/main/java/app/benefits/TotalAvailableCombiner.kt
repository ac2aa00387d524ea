/*
 * Pairs a TotalAvailable with its associations in one TotalAvailableWithAssociation.
 * AccountSummaryLoader passes it to Single.zip as the combining function.
 */
package app.benefits

import fr.telrador.benefits.common.model.open.Association
import fr.telrador.benefits.common.model.open.TotalAvailable

object TotalAvailableCombiner : Function2<TotalAvailable, List<Association>, AssociationRepository.TotalAvailableWithAssociation> {
    override fun invoke(totalAvailable: TotalAvailable, associations: List<Association>) = AssociationRepository.TotalAvailableWithAssociation(totalAvailable, associations)
}
