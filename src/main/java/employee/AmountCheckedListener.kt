package employee

import android.widget.CompoundButton
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountCreationFragment

/**
 * An amount chip of the Bimpli Plus amount's creation: checking it chooses its amount; unchecking
 * it clears the choice when the choice is still its amount.
 */
class AmountCheckedListener(
    private val fragment: DortaVexAmountCreationFragment,
    private val amount: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val field = fragment.viewModel.validatorBuilder.amountField
        if (isChecked) field.value = amount.toFloat()
        else if (field.value == amount.toFloat()) field.value = null
    }
}
