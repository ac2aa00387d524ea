package app.sqlite

/**
 * SQL text, possibly null, plus a step that binds its arguments into a SupportProgram.
 */
interface SupportQuery {
    val sql: String?

    fun bindTo(program: SupportProgram)
}
