/*
 * Builds a settings row from XML attributes: a title, an optional subtitle and an optional icon.
 * All values are read once during construction, and the row has no setters to change them later.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import fr.telrador.benefits.databinding.LayoutCardSettingsViewBinding as CardSettingViewBinding
import fr.telrador.benefits.R.attr as Attrs
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.styleable as Styleable

class CardSettingView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet, Attrs.cardSettingStyle) {

    init {
        context.obtainStyledAttributes(attributeSet, Styleable.CardSettingView, 0, 0)
            .also { ta ->
                val iconId = ta.getResourceId(Styleable.CardSettingView_settingIcon, -1)

                val layout =
                    LayoutInflater.from(context).inflate(LayoutIds.layout_card_settings_view, this, false)
                addView(layout)
                val binding = CardSettingViewBinding.bind(layout)

                binding.apply {
                    titleTextView.text = ta.getString(Styleable.CardSettingView_title)
                    ta.getString(Styleable.CardSettingView_subtitle)
                        ?.let {
                            subtitleTextView.text = it
                        } ?: run {
                            subtitleTextView.isVisible = false
                        }
                    // Without an icon attribute the image view keeps whatever the layout defines.
                    if (iconId != -1) {
                        imageView.setImageResource(iconId)
                    }
                }
                ta.recycle()
            }
    }

}
