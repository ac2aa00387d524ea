/*
 * Closeable target that binds typed values, or null, to numbered statement parameters.
 */
package app.sqlite

import java.io.Closeable

interface SupportProgram : Closeable {
    fun bindString(index: Int, value: String)

    fun bindNull(index: Int)

    fun bindDouble(index: Int, value: Double)

    fun bindLong(index: Int, value: Long)

    fun bindBlob(index: Int, value: ByteArray)
}
