package app.sqlite

/**
 * Compiled statement that is bound like a program, then run as an update/delete or an insert.
 */
interface SupportStatement : SupportProgram {
    fun executeUpdateDelete(): Int

    fun executeInsert(): Long
}
