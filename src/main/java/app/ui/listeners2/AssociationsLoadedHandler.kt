/*
 * Copies a loaded associations-with-total result into AssociationsViewModel. The list and the
 * spending flag are posted as LiveData, and the total and update time are set as plain fields.
 */
package app.ui.listeners2

import app.benefits.AssociationRepository

class AssociationsLoadedHandler(private val viewModel: AssociationsViewModel): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val associationsWithTotal = result as AssociationRepository.TotalAvailableWithAssociation
        viewModel.associations.postValue(associationsWithTotal.associations)

        viewModel.totalSpending = associationsWithTotal.totalAvailable.totalSpendingAvailableVintage
        viewModel.updateTime = associationsWithTotal.totalAvailable.updateTime

        viewModel.hasSpendingAvailable.postValue(associationsWithTotal.totalAvailable.totalSpendingAvailableVintage > 0)
    }
}
