package app.session

/**
 * Interface to define callable methods to add items to data source.
 */
interface ItemAppender<T> {

    /**
     * Adds item into data source.
     * @param item - item to be added
     */
    fun add(item: T)


    /**
     * Adds items into data source.
     * @param items - items to be added
     */
    fun addAll(items: Iterable<T>)

    /**
     * Adds items into data source.
     * @param items - items to be added
     */
    fun addVarargs(vararg items: T)
}
