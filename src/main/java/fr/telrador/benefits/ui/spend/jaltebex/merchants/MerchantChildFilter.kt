/*
 * Predicate over views that accepts only SelectableChip instances.
 */
package fr.telrador.benefits.ui.spend.jaltebex.merchants

import android.view.View

import app.ui.components.SelectableChip

object MerchantChildFilter : (View) -> Boolean {
    override fun invoke(child: View) = child is SelectableChip
}
