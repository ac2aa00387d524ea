/*
 * Fetches a user's donations from the employee API with the query and sort order given at
 * construction, then maps the response to its item list.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.Donation

class DonationsFetcher(
    val repository: EmployeeRepository,
    val globalProductId: ProductId?,
    val query: String,
    val sortOrder: String
)
    : (User) -> Single<List<Donation>?> {

    /**
     * The product id given at construction wins over the user's own; if both are null, !! throws a
     * NullPointerException inside invoke, before any request is built.
     */
    override fun invoke(user: User) = repository
        .employeeAPI
        .getDonations(
            user.employeeId,
            (globalProductId ?: user.globalProductId)!!.name,
            query,
            sortOrder)
        .map(
            DonationsItemsExtractor()
        )
}
