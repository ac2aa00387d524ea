package app.benefits.navigation

/**
 * Pairs a navigation action with its Priority.
 */
data class NavBlock(
    val priority: Priority,
    val block: () -> Unit
)
