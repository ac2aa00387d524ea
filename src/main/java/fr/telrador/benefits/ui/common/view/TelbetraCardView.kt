/*
 * Builds a Material card from XML attributes holding a title, a subtitle and an optional icon.
 * Each value is applied once in init, after the layout is inflated and added as the card's child.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import fr.telrador.benefits.databinding.LayoutTelbetraCardViewBinding as TelbetraCardViewBinding
import fr.telrador.benefits.R.attr as Attrs
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.styleable as Styleable

class TelbetraCardView(context: Context, attributeSet: AttributeSet) :
    MaterialCardView(context, attributeSet, Attrs.telbetraCardStyle) {
    init {
        context.obtainStyledAttributes(attributeSet, Styleable.TelbetraCardView, 0, 0)
            .also { ta ->

                val layout =
                    LayoutInflater.from(context).inflate(LayoutIds.layout_telbetra_card_view, this, false)
                addView(layout)
                val binding = TelbetraCardViewBinding.bind(layout)

                binding.apply {
                    // Unlike the optional subtitle in CardSettingView, both texts are set
                    // directly, so a missing attribute leaves the text view empty but still
                    // visible.
                    titleTextView.text = ta.getString(Styleable.TelbetraCardView_telbetraTitle)
                    subtitleTextView.text = ta.getString(Styleable.TelbetraCardView_telbetraSubtitle)
                    // -1 marks a missing icon, in which case the layout's own image is kept.
                    ta.getResourceId(Styleable.TelbetraCardView_telbetraIcon, -1).takeIf { id -> id != -1 }
                        ?.run { imageView.setImageResource(this) }
                }
                ta.recycle()
            }
    }
}
