/*
 * Shows one service entry whose icon and title depend on a bitmask type attribute. The binding
 * initializer runs first: it inflates the layout, checks that five views exist and wraps the root,
 * icon, subtitle and title in a ServiceViewBinding. The constructor body then reads the type,
 * picks a ServiceType and passes it to setUpTypedView, which sets the icon and title. The subtitle
 * is set only when a caller invokes setSubtitle.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.binding.ServiceViewBinding
import fr.telrador.benefits.R.attr as Attributes
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.R.styleable as Styleables

class ServiceView: MaterialCardView {

    /**
     * Property initializers run after the super constructor and before the secondary constructor
     * body, so binding is ready when setUpTypedView uses it.
     */
    val binding: ServiceViewBinding = run {
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_service_view, this, false)
        addView(view)
        // The button and container are only checked, not kept; if either is missing, inflation
        // fails with a NullPointerException.
        view.findViewById<MaterialTextView>(ResourceIds.button)
            ?: throw missingViewException(view, ResourceIds.button)
        view.findViewById<ConstraintLayout>(ResourceIds.container)
            ?: throw missingViewException(view, ResourceIds.container)
        val igIcon = view.findViewById<ImageView>(ResourceIds.ig_icon)
            ?: throw missingViewException(view, ResourceIds.ig_icon)
        val tvSubtitle = view.findViewById<MaterialTextView>(ResourceIds.tv_subtitle)
            ?: throw missingViewException(view, ResourceIds.tv_subtitle)
        val tvTitle = view.findViewById<MaterialTextView>(ResourceIds.tv_title)
            ?: throw missingViewException(view, ResourceIds.tv_title)

        // The cast requires the layout root to be a MaterialCardView; any other root throws
        // ClassCastException.
        val serviceViewBinding = ServiceViewBinding(view as MaterialCardView, igIcon, tvSubtitle, tvTitle)
        // Registers the icon with a standalone Group helper
        Group(context).addView(igIcon)
        serviceViewBinding
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, Attributes.serviceStyle) {
        with(context.obtainStyledAttributes(attrs, Styleables.ServiceView, 0, 0)) {
            // When the attribute is absent it reads as 0, which leads to NONE.
            with(getInteger(Styleables.ServiceView_type, 0)) {
                // Only types whose bit is set in the attribute are kept, and the first in
                // declaration order wins: 6 (GUEST_CLUB and POT_COMMUN) gives GUEST_CLUB. NONE
                // never matches, so a value of 0 leaves the list empty and NONE is used.
                ServiceType.values().filter { this and it.mask != 0 }.let {
                    setUpTypedView(it.firstOrNull() ?: ServiceType.NONE)
                }
            }
            recycle()
        }

    }

    private fun missingViewException(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun setUpTypedView(type: ServiceType) {

        // NONE maps to -1, which setUpTypedView treats as no resource. GUEST_CLUB and COMITEO
        // share the same icon but get different titles.
        val iconResId = when(type) {
            ServiceType.CADO -> Drawables.ic_cado
            ServiceType.GUEST_CLUB -> Drawables.ic_comiteo
            ServiceType.POT_COMMUN -> Drawables.ic_potcommun
            ServiceType.COMITEO -> Drawables.ic_comiteo
            else -> -1
        }

        val titleResId = when(type) {
            ServiceType.CADO -> StringIds.bimpli_cado
            ServiceType.GUEST_CLUB -> StringIds.good_plans
            ServiceType.POT_COMMUN -> StringIds.pot_commun_title
            ServiceType.COMITEO -> StringIds.comiteo_title
            else -> -1
        }

        // Skipping -1 keeps whatever icon and title the layout already defines, so NONE leaves the
        // view unchanged.
        if(iconResId != -1) binding.igIcon.setImageResource(iconResId)
        if(titleResId != -1) binding.tvTitle.text = context.getString(titleResId)

    }

    /**
     * setUpTypedView never touches the subtitle, so it shows the layout's text until this is
     * called.
     */
    fun setSubtitle(subtitle: String) {
        binding.tvSubtitle.text = subtitle
    }

    /**
     * Each real type has its own single bit, so values can combine; for example, 9 is CADO plus
     * COMITEO and resolves to CADO.
     */
    enum class ServiceType(val mask: Int) {
        NONE(0),
        CADO(1 shl 0),
        GUEST_CLUB(1 shl 1),
        POT_COMMUN(1 shl 2),
        COMITEO(1 shl 3)
    }
}
