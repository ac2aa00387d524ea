/*
 * Each helper replaces one side of a View's padding and keeps the other three as they are. The new
 * value is either a raw pixel count or a dimension resource resolved by getPadding. The start and
 * end helpers write the left and right slots of setPadding.
 */
package fr.telrador.benefits.ui.common.tools

import android.view.View

/**
 * Tools to set padding from a size in pixels or from a dimension resource (DimensionPixelSize)
 */

fun View.setPaddingStart(size: Int, fromResource: Boolean = false) =
    setPadding(getPadding(size, fromResource), paddingTop, paddingRight, paddingBottom)

fun View.setPaddingTop(size: Int, fromResource: Boolean = false) =
    setPadding(paddingLeft, getPadding(size, fromResource), paddingRight, paddingBottom)

fun View.setPaddingEnd(size: Int, fromResource: Boolean = false) =
    setPadding(paddingLeft, paddingTop, getPadding(size, fromResource), paddingBottom)

fun View.setPaddingBottom(size: Int, fromResource: Boolean = false) =
    setPadding(paddingLeft, paddingTop, paddingRight, getPadding(size, fromResource))

/**
 * When fromResource is true, size is read as a dimension resource id and turned into whole pixels;
 * otherwise it is already a pixel value and is returned unchanged.
 */
private fun View.getPadding(size: Int, fromResource: Boolean): Int {
    return if (fromResource)
        resources.getDimensionPixelSize(size)
    else
        size
}
