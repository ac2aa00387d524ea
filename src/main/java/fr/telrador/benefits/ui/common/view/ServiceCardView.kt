/*
 * Builds a fixed-content service card from XML attributes. The init block inflates the card layout
 * and looks up four required child views, throwing a NullPointerException that names any missing
 * one. It then reads the cardType attribute and fills the background image, title, subtitle and
 * button label from resources chosen by that type. All content is set once during construction,
 * and the class has no setters.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.R.attr as Attributes
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.R.styleable as Styleables

/**
 * The only constructor needs a non-null AttributeSet, so the view can only be created where XML
 * attributes exist; serviceCardStyle supplies the default card styling.
 */
class ServiceCardView (context: Context, attrs: AttributeSet): MaterialCardView(context, attrs, Attributes.serviceCardStyle) {

    companion object {
        /**
         * These constants are compared with the integer read from cardType, and 0 is also used
         * when the attribute is absent.
         */
        private const val JALVILIA = 0
        private const val BIMPLI_CESU = 1
    }

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes this card's single child.
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_my_services_card, this, false)
        addView(view)
        // Every lookup runs before any attribute is read, so a layout without these views fails at
        // construction rather than later.
        val backgroundView = view.findViewById<ImageView>(ResourceIds.background)
            ?: throw missingViewException(view, ResourceIds.background)
        val buttonLabelTextView = view.findViewById<MaterialTextView>(ResourceIds.button_label)
            ?: throw missingViewException(view, ResourceIds.button_label)
        val subtitleTextView = view.findViewById<MaterialTextView>(ResourceIds.subtitle)
            ?: throw missingViewException(view, ResourceIds.subtitle)
        val titleTextView = view.findViewById<MaterialTextView>(ResourceIds.title)
            ?: throw missingViewException(view, ResourceIds.title)

        with(view) {
            // Both default style arguments are 0, so cardType comes only from the XML attributes
            // or the theme.
            context.obtainStyledAttributes(attrs, Styleables.ServiceCardView, 0, 0).apply {
                // Any card type other than BIMPLI_CESU falls back to JALVILIA
                when(getInt(Styleables.ServiceCardView_cardType, JALVILIA)) {
                    BIMPLI_CESU -> {
                        val background = Drawables.bg_my_services_cesu_card
                        val title = StringIds.bimpli_my_services_cesu_title
                        val subtitle = StringIds.bimpli_my_services_cesu_subtitle
                        val buttonLabel = StringIds.bimpli_my_services_cesu_button
                        backgroundView.setImageResource(background)
                        titleTextView.text = context.getString(title)
                        subtitleTextView.text = context.getString(subtitle)
                        buttonLabelTextView.text = context.getString(buttonLabel)
                    }
                    else -> {
                        val background = Drawables.bg_my_services_card_jalvilia
                        val title = StringIds.bimpli_my_services_jalvilia_title
                        // JALVILIA has no subtitle, so the null below clears any text the layout
                        // gives the subtitle view.
                        val subtitle = null
                        val buttonLabel = StringIds.bimpli_my_services_jalvilia_button
                        backgroundView.setImageResource(background)
                        titleTextView.text = context.getString(title)
                        subtitleTextView.text = if (subtitle != null) context.getString(subtitle) else null
                        buttonLabelTextView.text = context.getString(buttonLabel)
                    }
                }
                // Recycling returns the TypedArray to its pool, so it must follow the last getInt
                // call.
                recycle()
            }
        }
    }

    /**
     * The message uses the full resource name, in the form package:id/entry, so the crash log
     * identifies which view is missing.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
