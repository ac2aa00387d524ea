package app.benefits

import app.search.CseSearchApi
import client.Client
import client.Index
import client.Query
import fr.telrador.benefits.common.model.cse.CseType
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * Helps building Algolia search queries and accessing the CMS index.
 */
class AlgoliaSearchHelper(val algoliaGsonConverter: CseSearchApi) {

    companion object {

        /**
         * Build a search query with additional filtering.
         *
         * @param hitsPerPage the maximum number of elements returned by the query
         * @param page index of the page among those retrieved
         * @param itemTypes the content types the results are filtered on
         * @return the built query
         */
        @JvmStatic
        fun buildSearchQuery(
            hitsPerPage: Int,
            page: Int,
            itemTypes: List<CseType>
        ): Query {
            // An empty itemTypes list leaves filters empty, so the query has no type restriction.
            var filters = ""

            // Each type becomes "typeContent:<type>", with " OR " between entries only. For
            // example, [A, B] gives "typeContent:A OR typeContent:B".
            itemTypes.forEachIndexed { index, itemType ->
                filters += "typeContent:$itemType"
                if (index != itemTypes.size - 1) filters += " OR "
            }

            val query = Query()
            query.set("filters", filters)
            query.set("page", page)
            query.set("hitsPerPage", hitsPerPage)
            return query
        }

        /**
         * Returns the `PROD:cms:` index of a new client, reusing the instance cached by the client.
         */
        @JvmStatic
        fun getCachedIndex(clientParameter: String): Index {
            // A new client is created on every call, from the single given parameter.
            val client = Client(arrayOf(clientParameter))
            // The cache holds a weak reference, so the index may have been collected. In that case
            // it is rebuilt and stored again under the same key.
            val reference: Reference<*>? = client.indexes.get("PROD:cms:") as WeakReference<*>?
            var index: Index? = if (reference != null) reference.get() as Index? else null
            if (index == null) {
                index = Index(client, "PROD:cms:")
                client.indexes.put("PROD:cms:", WeakReference(index))
            }
            return index
        }
    }
}

/** The search helper under the names that the works-council offers' screens and its Koin module give it. */
typealias CseHitsRepository = AlgoliaSearchHelper
typealias SearchHelper = AlgoliaSearchHelper
