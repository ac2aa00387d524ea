/*
 * Wraps a Material radio button in a card and labels it from XML. Clicks and checked state go
 * through the inner radio button, not the card around it.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import fr.telrador.benefits.databinding.LayoutRadioButtonBinding as RadioButtonBinding
import fr.telrador.benefits.R.attr as Attrs
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.styleable as Styleable

class RadioButton(context: Context, attributeSet: AttributeSet) :
    MaterialCardView(context, attributeSet, Attrs.radioButtonStyle) {

    private val radioButton: MaterialRadioButton

    init {

        // Read only for the label; the array is recycled once the text is set.
        val ta = context.obtainStyledAttributes(attributeSet, Styleable.RadioButton,0, 0)

        val layout = LayoutInflater.from(context).inflate(LayoutIds.layout_radio_button, this, false)
        addView(layout)
        val binding = RadioButtonBinding.bind(layout)
        this.radioButton = binding.radioButton

        binding.radioButton.apply {
            text = ta.getString(Styleable.RadioButton_message)
        }

        ta.recycle()

    }

    /**
     * An overload taking a Kotlin lambda that listens on the inner radio button only, so taps on
     * the card area around it do not call it.
     */
    fun setOnClickListener(listener: () -> Unit) = radioButton.setOnClickListener { listener.invoke() }

    fun setRadioChecked(isChecked: Boolean) {
        // Only sets the checked state; other radio buttons are not unchecked here, so callers that
        // want one selected item must clear the rest.
        radioButton.isChecked = isChecked
    }

}
