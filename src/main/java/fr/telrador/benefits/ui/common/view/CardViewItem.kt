/*
 * Builds a Material card item from XML attributes: an icon, its tint color and a title. Values are
 * read once in init and written to the inflated layout; nothing can be changed afterwards.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import fr.telrador.benefits.databinding.LayoutCardViewItemBinding as CardViewItemBinding
import fr.telrador.benefits.R.color as Colors
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.styleable as Styleable
import com.google.android.material.card.MaterialCardView

class CardViewItem(context: Context, attributeSet: AttributeSet) :
    MaterialCardView(context, attributeSet, 0) {

    init {
        context.obtainStyledAttributes(attributeSet, Styleable.CardViewItem, 0, 0).also { ta ->
            val icon = ta.getDrawable(Styleable.CardViewItem_icon)
            // Falls back to the theme's on-surface color when no tint is given.
            val iconColor = ta.getColor(
                Styleable.CardViewItem_iconColor,
                ContextCompat.getColor(context, Colors.color_on_surface)
            )
            val text = ta.getString(Styleable.CardViewItem_text)

            val layout = LayoutInflater.from(context).inflate(LayoutIds.layout_card_view_item, this, false)
            addView(layout)
            val binding = CardViewItemBinding.bind(layout)

            binding.apply {
                // A missing icon attribute gives null here, which leaves the image view with no
                // drawable.
                imageView.setImageDrawable(icon)
                // The tint is a single-color state list, so the icon keeps the same color in every
                // state such as pressed or disabled.
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(iconColor))
                titleTextView.text = text
            }

            ta.recycle()

        }
    }
}
