/*
 * Stores a loaded result on AssociationsViewModel as its donations; a result that is not a List
 * throws.
 */
package app.ui.listeners2

import fr.telrador.benefits.common.model.telrador.Donation

class DonationsSetter(
    private val viewModel: AssociationsViewModel,
): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        viewModel.donations = result as List<Donation>
    }
}
