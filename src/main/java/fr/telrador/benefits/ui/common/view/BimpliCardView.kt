/*
 * Displays a payment card: assigning a Card fills the hidden-format number, the MM/yy expiry and
 * the virtual-card badge, and fades in a status mask whose icon follows a fixed priority of card
 * states. A tap on the whole view copies whatever text the number field currently shows, so a
 * number put there with setCardNumbers is what gets copied. The clickable state and the copy icon
 * are kept in step by the setClickable override. The info button's listener is set once in init
 * and reads a lambda field that can be supplied later.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import fr.telrador.benefits.databinding.LayoutCardViewBinding as BimpliCardBinding
import app.codec.DateFormats
import fr.telrador.benefits.R.attr as Attrs
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.R.styleable as Styleable
import fr.telrador.benefits.common.model.open.Card
import fr.telrador.benefits.ui.common.tools.getFormattedHiddenCardNumber
import fr.telrador.benefits.ui.common.tools.setPrimaryClip
import fr.telrador.benefits.ui.common.tools.showMessage

class BimpliCardView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(
    context,
    attributeSet,
    Attrs.bimpliCardStyle
) {
    private val binding: BimpliCardBinding

    /**
     * Read at tap time, so setOnInfoClickListener can be called before or after inflation; while
     * null, taps on the info button do nothing.
     */
    private var infoClickListener: (() -> Unit)? = null

    var card: Card? = null
        set(value) {
            field = value
            // Assigning null keeps the previous texts and mask on screen, because only the field
            // changes.
            if (value != null) {
                binding.numberValue.text = value.getFormattedHiddenCardNumber()
                binding.validValue.text = DateFormats.format("MM/yy", value.expirationDate)
                binding.icVirtualCard.isVisible = value.isVirtualCard ||
                        value.isShippedVirtualCardMaterialisation ||
                        value.isMaterializationInProgress
                // Blocked or (re)manufacturing cards show the opposition icon first
                when {
                    value.isBlocked || value.isRemanufacturingAsked || value.isManufacturingAsked ||
                            value.isManufacturingAskedDueToReissue || value.isManufacturingAskedDueToRenewal ->
                        setMaskIcon(Drawables.ic_oppose_card)
                    value.isDisabled -> setMaskIcon(Drawables.ic_lock)
                    value.isShipped -> setMaskIcon(Drawables.ic_eyebrow)
                    else -> setMaskVisibility(false)
                }
            }
        }

    init {
        val ta = context.obtainStyledAttributes(attributeSet, Styleable.BimpliCardView, 0, 0)

        // Inflated without attaching and then added by hand, so the binding is bound to that one
        // child layout.
        val layout = LayoutInflater.from(context).inflate(LayoutIds.layout_card_view, this, false)
        addView(layout)
        binding = BimpliCardBinding.bind(layout)

        binding.btCardInfo.apply {
            isVisible = ta.getBoolean(Styleable.BimpliCardView_hasInfoIcon, false)
            setOnClickListener { infoClickListener?.invoke()}
        }
        // Android's setOnClickListener marks the view clickable, which through the override shows
        // the copy icon.
        setOnClickListener { copyCardNumbers() }

        // Must come after the listener above, to undo that implicit clickable flag and hide the
        // copy icon until a caller enables copying.
        isClickable = false
        ta.recycle()
    }

    private fun setMaskVisibility(isVisible: Boolean) {
        // The mask and status icon fade together to 80% opacity when shown and to fully
        // transparent when hidden.
        val alpha = if(isVisible) 0.8f else 0f
        binding.vMask.animate().alpha(alpha)
        binding.igStatus.animate().alpha(alpha)
    }

    private fun setMaskIcon(@DrawableRes id: Int) {
        setMaskVisibility(true)
        binding.igStatus.setImageResource(id)
    }

    /**
     * Copies the displayed text, not the card's own number, then confirms with a message.
     */
    fun copyCardNumbers() {
        context.apply {
            setPrimaryClip(
                getString(StringIds.label_copy_clip_data_numbers),
                binding.numberValue.text.toString()
            )
            showMessage(getString(StringIds.jaltebex_card_number_copied))
        }
    }

    fun setCardNumbers(numbers: String) {
        binding.numberValue.text = numbers
    }

    /**
     * A view that is not clickable gets no click from a tap, so hiding the copy icon with it keeps
     * the icon from promising a copy that cannot happen.
     */
    override fun setClickable(clickable: Boolean) {
        binding.apply {
            ivCopyNumbers.isVisible = clickable

            super.setClickable(clickable)
        }
    }

    fun setCvv(cvv: String) {
        binding.cvvValue.text = cvv
    }

    fun setInfoButtonVisibility(visible: Boolean) {
        binding.btCardInfo.isVisible = visible
    }

    fun setOnInfoClickListener(listener: () -> Unit) {
        infoClickListener = listener
    }

}
