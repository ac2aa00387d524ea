/*
 * Casts a view to SelectableChip; any other view throws ClassCastException.
 */
package fr.telrador.benefits.ui.spend.jaltebex.merchants

import android.view.View

import app.ui.components.SelectableChip

object MerchantChildMapper : (View) -> SelectableChip {
    override fun invoke(child: View) = child as SelectableChip
}
