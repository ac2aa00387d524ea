package app.ui.components

import androidx.appcompat.view.ContextThemeWrapper
import android.widget.CompoundButton

import com.google.android.material.chip.Chip

import res.R

/**
 * Material design chip view, which allows to set custom stroke widths for checked/unchecked states and also custom
 * text styles.
 *
 * @property strokeWidthUnselected - floating point Dimensions value used in *unselected* state. Set to 1.0f by default.
 * @property strokeWidthSelected - floating point Dimensions value used in *selected* state. Set to 1.0f by default.
 * @property textStyleUnselected - text style used in *unselected* state. Set to [DEFAULT_TEXT_STYLE] by default
 * @property textStyleSelected - text style used in *selected* state. Set to [DEFAULT_TEXT_STYLE] by default
 */
class SelectableChip(context: ContextThemeWrapper) : Chip(context, null) {
    private var strokeWidthUnselected = 1.0f
    private var strokeWidthSelected = 1.0f
    private var textStyleUnselected = DEFAULT_TEXT_STYLE
    private var textStyleSelected = DEFAULT_TEXT_STYLE

    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    fun getOnCheckedChangeListener(): CompoundButton.OnCheckedChangeListener? {
        return onCheckedChangeListener
    }

    init {

        // With a null attribute set and zero defaults, only values coming from the theme can reach
        // these lookups.
        val attributes = context.theme.obtainStyledAttributes(
            null,
            R.styleable.SelectableChip,
            0, 0
        )
        try {
            strokeWidthSelected =
                attributes.getDimension(R.styleable.SelectableChip_strokeWidthSelected, 1.0f)
            strokeWidthUnselected =
                attributes.getDimension(R.styleable.SelectableChip_strokeWidthUnselected, 1.0f)

            textStyleSelected =
                attributes.getInt(R.styleable.SelectableChip_textStyleSelected, DEFAULT_TEXT_STYLE)
            textStyleUnselected =
                attributes.getInt(R.styleable.SelectableChip_textStyleUnselected, DEFAULT_TEXT_STYLE)
        } finally {
            // The typed array must be recycled even if a lookup throws, hence finally.
            attributes.recycle()
        }

        // Applies the style for the initial checked state before any toggle happens.
        updateStyle()
        // A click checks or unchecks the chip through CompoundButton's own toggle, which goes
        // through setChecked and so reapplies the style.
    }

    /**
     * Updates the style of the chip based on its *selected* state.
     * Sets stroke widths and text styles based on values that correspond with the current state of the chip.
     * When the chip is *selected*, uses [strokeWidthSelected] and [textStyleSelected]
     * by default(*unless* other values were specified in XML).
     * When the chip is *unselected*, uses [strokeWidthUnselected] and [textStyleUnselected].
     */
    internal fun updateStyle() {
        // Both widths default to 1.0, so the stroke changes only if an attribute sets a different
        // value.
        chipStrokeWidth = if (isChecked) strokeWidthSelected else strokeWidthUnselected

        setTypeface(
            null,
            if (isChecked) textStyleSelected else textStyleUnselected
        )
    }

    /**
     * Every check-state change, from code or from a click, restyles the chip.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        updateStyle()
    }

    /**
     * Stores the listener so getOnCheckedChangeListener can return it.
     */
    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        onCheckedChangeListener = listener
    }

    companion object {
        /**
         * Equals Typeface.NORMAL; used when no style attribute is supplied.
         */
        const val DEFAULT_TEXT_STYLE = 0
    }
}
