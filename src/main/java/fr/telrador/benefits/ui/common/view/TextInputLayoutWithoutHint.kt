/*
 * Hosts an EditText inside a TextInputLayout while keeping its hint as a plain in-field hint
 * rather than the layout's floating label.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import fr.telrador.benefits.R.dimen as Dimens
import com.google.android.material.textfield.TextInputLayout
import fr.telrador.benefits.ui.common.tools.setPaddingTop

class TextInputLayoutWithoutHint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputLayout(context, attrs, 0) {

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText) {
            val hint = child.hint
            // Cleared before attaching so the layout takes no hint from the child; it is restored
            // afterward and a top padding is applied.
            child.hint = null
            super.addView(child, index, params)
            child.hint = hint
            child.setPaddingTop(Dimens.text_input_layout_padding_top, true)
        } else {
            super.addView(child, index, params)
        }
    }
}
