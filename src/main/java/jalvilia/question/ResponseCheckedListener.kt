package jalvilia.question

import android.widget.CompoundButton
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestionResponse

/**
 * Listen for when the [MaterialCheckBox] is selected or deselected.
 */
class ResponseCheckedListener(private val owner: Any, private val response: JalviliaQuestionResponse) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * Report the response id and its new checked state to the view holder's click callback.
     */
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        (owner as JalviliaResponseAdapter.MultipleResponseViewHolder).onResponseItemClick(
            response.id, checked
        )
    }
}
