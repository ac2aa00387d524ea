/*
 * Collects, in iteration order, the sizes that pass the predicate into a new list and returns
 * whatever the mapper makes of it. An empty list is still passed to the mapper.
 */
package filters

import model.Size

class FilterThenMap(private val mapper: (List<Size>) -> Any?, private val predicate: (Size) -> Boolean) : (Iterable<Size>) -> Any?
{
    override fun invoke(iterable: Iterable<Size>): Any?
    {
        val filteredList = mutableListOf<Size>()

        for (size in iterable)
        {
            if (predicate(size))
            {
                filteredList.add(size)
            }
        }

        return mapper(filteredList)
    }
}
