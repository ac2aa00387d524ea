package app.ui.extensions

/** Whether the collection holds at least one of the items. */
fun <T> Collection<T>.containsAny(vararg items: T): Boolean = items.any { it in this }
