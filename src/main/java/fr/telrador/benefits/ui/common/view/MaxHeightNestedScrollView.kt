/*
 * A nested scroll view whose height never exceeds a maximum read from XML. Shorter content keeps
 * its own height; taller content is capped and scrolls.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import fr.telrador.benefits.R.styleable as Styleable

class MaxHeightNestedScrollView(context: Context, attrs: AttributeSet) :
	NestedScrollView(context, attrs) {
	private var maxHeight = 0

	init {
		val a = context.theme.obtainStyledAttributes(attrs, Styleable.MaxHeightNestedScrollView, 0, 0)

		try {
			// The 200 fallback is in pixels, not dp.
			maxHeight = a.getDimensionPixelOffset(Styleable.MaxHeightNestedScrollView_maxHeight, 200)
		} finally {
			a.recycle()
		}
	}

	/**
	 * The parent's height spec is dropped: with maxHeight 300 and content 500 tall, the view
	 * measures 300 even if the parent offers more.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(
			widthMeasureSpec,
			MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
		)
	}
}
