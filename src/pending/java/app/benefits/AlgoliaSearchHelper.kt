package app.benefits

import app.search.CseSearchApi
import fr.telrador.benefits.common.model.cse.CseType
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * Helps building Algolia search queries and accessing the CMS index.
 */
internal class AlgoliaSearchHelper(val algoliaGsonConverter: CseSearchApi) {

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
        internal fun buildSearchQuery(
            hitsPerPage: Int,
            page: Int,
            itemTypes: List<CseType>
        ): z2.j_2 {
            // An empty itemTypes list leaves filters empty, so the query has no type restriction.
            var filters = ""

            // Each type becomes "typeContent:<type>", with " OR " between entries only. For
            // example, [A, B] gives "typeContent:A OR typeContent:B".
            itemTypes.forEachIndexed { index, itemType ->
                filters += "typeContent:$itemType"
                if (index != itemTypes.size - 1) filters += " OR "
            }

            val query = z2.j_2(0)
            query.b(filters, "filters")
            query.b(page, "page")
            query.b(hitsPerPage, "hitsPerPage")
            return query
        }

        /**
         * Returns the `PROD:cms:` index of a new client, reusing the instance cached by the client.
         */
        @JvmStatic
        fun getCmsIndex(clientParameter: String): z2.i_2 {
            // A new client is created on every call, from the single given parameter.
            val client = z2.e_2(arrayOf(clientParameter))
            // The cache holds a weak reference, so the index may have been collected. In that case
            // it is rebuilt and stored again under the same key.
            val reference: Reference<*>? = client.n.get("PROD:cms:") as WeakReference<*>?
            var index: z2.i_2? = if (reference != null) reference.get() as z2.i_2? else null
            if (index == null) {
                index = z2.i_2(client)
                client.n.put("PROD:cms:", WeakReference(index))
            }
            return index
        }
    }
}
