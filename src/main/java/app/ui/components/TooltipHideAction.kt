/*
 * Runs the tooltip's icon click callback when one is set, otherwise dismisses the tooltip.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

internal class TooltipHideAction(private val tooltip: TooltipView) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        with(tooltip) {
            onIconClickCallback?.invoke() ?: dismiss(null)
        }
        return Unit
    }
}
