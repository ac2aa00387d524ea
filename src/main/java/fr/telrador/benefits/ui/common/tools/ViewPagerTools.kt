/*
 * Turns a ViewPager2 into a slider that shows a slice of the next page. setSliderMode reads two
 * dimension resources, installs a transformer built from their sum and adds a spacing decoration.
 * The transformer delegates to a top-level function that shifts and scales each page by its
 * position.
 */
package fr.telrador.benefits.ui.common.tools

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.PageTransformer
import app.ui.components.SpacingItemDecoration
import kotlin.math.abs
import fr.telrador.benefits.R.dimen as Dimens

fun ViewPager2.setSliderMode() {
	// Keeps one neighbouring page laid out on each side, so the next page can be drawn inside the
	// visible slice.
	offscreenPageLimit = 1

	val nextItemVisibleOffset = resources.getDimension(Dimens.viewpager_next_item_visible)
	val currentItemHorizontalMargin =
		resources.getDimension(Dimens.viewpager_current_item_horizontal_margin)

	setPageTransformer(
		SliderPageTransformer(nextItemVisibleOffset + currentItemHorizontalMargin)
	)

	val itemDecoration =
		SpacingItemDecoration(currentItemHorizontalMargin.toInt())

	addItemDecoration(itemDecoration)
}

// Shifts pages so that part of the next one stays visible, and shrinks them away from the center
private fun transformPage(offset: Float, page: View, position: Float) {
	// At position 1 the next page moves left by the full offset, and at position 0 the page stays
	// in place.
	page.translationX = -offset * position
	// Position 0 gives scale 1 and ±1 gives 0.75. Only the height is scaled.
	val scalePosition = 1 - abs(position) * 0.25f

	page.scaleY = scalePosition
}

private class SliderPageTransformer(private val pageOffset: Float): PageTransformer {
	override fun transformPage(page: View, position: Float) = transformPage(pageOffset, page, position)
}
