package app.functional

/**
 * Converts from [T] to [V]
 */
interface Converter<T, V> : ValueSupplier<V>, (T) -> V {

    /**
     * Source of the data for the conversion.
     */
    val source: ConverterSource<T, V>

    /**
     * Source of the data for the conversion.
     */
    interface ConverterSource<T, V> : Producer<V>, (T) -> V
}
