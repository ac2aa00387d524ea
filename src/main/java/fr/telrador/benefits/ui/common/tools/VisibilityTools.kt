/*
 * Helpers that set Android view visibilities: they swap two views' states, show one view of a
 * group while setting the rest to a given state, or apply a boolean to one or several views.
 */
package fr.telrador.benefits.ui.common.tools

import android.view.View

fun switchVisibility(viewA: View, viewB: View) {
	val savedVisibility = viewA.visibility
	viewA.visibility = viewB.visibility
	viewB.visibility = savedVisibility
}

fun switchVisibility(allViews: List<View>, visibleView: View, defaultViewsVisibility: Int = View.GONE) {
	switchVisibility(allViews.toTypedArray(), visibleView, defaultViewsVisibility)
}

fun switchVisibility(allViews: Array<View>, visibleView: View, otherViewsVisibility: Int = View.GONE) {
	// If visibleView is not in the group, nothing changes, so no call here can leave every view
	// hidden.
	if (!allViews.contains(visibleView)) return

	// The chosen view is set along with the others first, then overridden to VISIBLE on the next
	// line.
	allViews.forEach { it.visibility = otherViewsVisibility }

	visibleView.visibility = View.VISIBLE
}

fun Boolean.switchVisibility(view: View, defaultViewVisibility: Int = View.GONE) {
	// A false receiver applies defaultViewVisibility; passing View.INVISIBLE instead of the
	// default keeps the view's layout space.
	view.visibility = if (this) View.VISIBLE else defaultViewVisibility
}

fun Boolean.switchVisibility(allViews: Array<View?>, defaultViewsVisibility: Int = View.GONE) {
	allViews
		.filterNotNull()
		.forEach {
			// The same boolean governs every non-null view, so all of them end up in one state.
			it.visibility = if (this) View.VISIBLE else defaultViewsVisibility
		}
}

/** Shows the views, or hides them (GONE); null entries are skipped. */
fun switchVisibility(visible: Boolean, vararg views: View?) = visible.switchVisibility(arrayOf(*views))
