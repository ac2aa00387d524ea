package app.storelocator

/** A comparator that compares with the given function, as MerchantNameSorter orders the merchants. */
class SortComparator<T>(private val comparison: (T, T) -> Int) : Comparator<T> {
    override fun compare(first: T, second: T): Int = comparison(first, second)
}
