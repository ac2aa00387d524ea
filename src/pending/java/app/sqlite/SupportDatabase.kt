/*
 * Closeable database abstraction covering transactions, compiled statements, raw and
 * SupportQuery-based queries, and state such as open status, path, write-ahead logging and
 * attached databases.
 */
package app.sqlite

import android.database.Cursor
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable

interface SupportDatabase : Closeable {
    fun beginTransaction()

    fun compileStatement(sql: String): SupportStatement

    fun endTransaction()

    fun execSql(sql: String)

    val isOpen: Boolean

    val isWriteAheadLoggingEnabled: Boolean

    val path: String

    fun query(query: SupportQuery): Cursor

    /**
     * A null cancellationSignal runs the query without a way to cancel it.
     */
    fun queryWithCancellation(
        query: SupportQuery,
        cancellationSignal: CancellationSignal?
    ): Cursor

    fun rawQuery(query: String): Cursor

    fun setTransactionSuccessful()

    fun inTransaction(): Boolean

    val attachedDatabases: List<Pair<String, String>>

    fun yieldIfContended()
}
