package util

/** Whether any of the given views is shown. */
fun anyVisible(vararg visible: Boolean) = visible.any { it }
