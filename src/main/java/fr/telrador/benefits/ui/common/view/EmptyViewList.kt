/*
 * Shows a placeholder for an empty list, with an icon and a message that can each be overridden
 * from XML. The message view is public so callers can change its text at runtime.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import fr.telrador.benefits.databinding.LayoutEmptyListBinding
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.styleable as Styleable
import com.google.android.material.textview.MaterialTextView

class EmptyViewList(context: Context, attributeSet: AttributeSet) :
    LinearLayoutCompat(context, attributeSet) {

    val messageView: MaterialTextView

    init {
        val ta = context.obtainStyledAttributes(attributeSet, Styleable.EmptyViewList, 0, 0)

        val layout = LayoutInflater.from(context).inflate(LayoutIds.layout_empty_list, this, false)
        addView(layout)
        val binding = LayoutEmptyListBinding.bind(layout)
        messageView = binding.message

        // Icon and message change only when the attribute is set; otherwise the layout's own
        // defaults stay.
        ta.getResourceId(Styleable.EmptyViewList_emptyIcon, -1).takeIf { it != -1 }
            ?.also { binding.icon.setImageResource(it) }

        ta.getString(Styleable.EmptyViewList_emptyMessage).takeIf { it != null }
            ?.also { messageView.text = it }

        ta.recycle()
    }

}
