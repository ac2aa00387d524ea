/*
 * Saves the given recent merchant searches to the store, then deletes from the DAO each entry
 * whose index in the list is 10 or more.
 */
package app.benefits

import fr.telrador.benefits.common.model.open.LastMerchantSearch

class LastMerchantSearchStorer(private val store: LastMerchantSearchStore): (List<LastMerchantSearch>) -> Unit {

    override fun invoke(list: List<LastMerchantSearch>) {

        store.lastMerchantSearches = list

        // Searches past the first 10 are removed from storage
        list
            .filterIndexed { index, _ ->
                index >= 10
            }
            .let {
                // With 10 or fewer searches nothing is deleted; with 13, the entries at indexes
                // 10, 11 and 12 are passed to delete.
                if (it.isNotEmpty()) {
                    store.lastMerchantSearchDAO.delete(it)
                } else null
            }
    }
}
