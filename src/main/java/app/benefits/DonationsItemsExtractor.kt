/*
 * Takes the item list out of an EmployeeDonations response; the result may be null.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.Donation
import fr.telrador.benefits.common.model.telrador.EmployeeDonations

class DonationsItemsExtractor : (EmployeeDonations) -> List<Donation>? {

    override fun invoke(donations: EmployeeDonations) = donations.items
}
