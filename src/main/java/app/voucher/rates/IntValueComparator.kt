/*
 * Orders numbers by their Int value, so 2.7 and 2.2 compare equal.
 */
package app.voucher.rates

class IntValueComparator<T : Number> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.toInt(), o2.toInt())
    }
}
