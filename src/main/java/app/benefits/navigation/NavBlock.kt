/*
 * Holds a deferred navigation action together with an integer priority.
 */
package app.benefits.navigation

data class NavBlock(
    val priority: Int,
    val block: () -> Unit
)
