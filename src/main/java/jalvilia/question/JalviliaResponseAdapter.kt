/*
 * Renders a question's possible responses in a RecyclerView, choosing one row layout for the whole
 * list from the multipleChoice flag. Multiple-choice rows carry a checkbox whose state the adapter
 * keeps in checkedIds, so a recycled row shows the state of its current response. Each change is
 * reported through ResponseCheckedListener to onResponseItemClick with the response id and its new
 * state. Single-choice rows report a click as the id with false. Rows whose response has
 * nutritionDetails show a more-info text that passes that value to onResponseMoreInfoClicked.
 */
package jalvilia.question

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipeItemBinding
import app.binding.TransactionMonthBinding
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import com.google.android.material.checkbox.MaterialCheckBox
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestionResponse

/**
 * Throws the error reported when a required child view is missing from an inflated layout.
 */
internal fun missingView(view: View, id: Int): Nothing {
    // The id is turned into its resource name so the error message names the missing view.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}

/**
 * Adapter that displays a list of JalviliaQuestionResponse objects.
 */
class JalviliaResponseAdapter(
    private val responses: List<JalviliaQuestionResponse>,
    private val onResponseItemClick: (Int, Boolean) -> Unit,
    private val multipleChoice: Boolean,
    private val onResponseMoreInfoClicked: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Return the number of responses provided by the constructor.
     */
    override fun getItemCount() = responses.size

    /**
     * Ids of the responses currently checked, so recycled rows show their own state.
     */
    private val checkedIds = mutableSetOf<Int>()

    /**
     * Bind the response to the text field.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder builds only one holder kind per adapter, so only one of these
        // branches ever runs for a given list.
        if (holder is MultipleResponseViewHolder) {
            val response = responses[position]

            (holder.binding.textView as TextView).text = response.text
            val checkBox = holder.binding.iconView as MaterialCheckBox
            // The old listener is cleared before isChecked is set. Otherwise, restoring a recycled
            // row's state would fire the previous response's listener and report a change the user
            // never made.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = response.id in checkedIds
            val checkedListener = ResponseCheckedListener(
                holder, response
            )
            // For example, checking response 3 adds 3 to checkedIds and reports (3, true);
            // unchecking it removes 3 and reports (3, false).
            checkBox.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) checkedIds.add(response.id) else checkedIds.remove(response.id)
                checkedListener.onCheckedChanged(button, isChecked)
            }

            (holder.binding.extraView as TextView).isVisible = false
            (holder.binding.extraView as TextView).setOnClickListener(null)
            // The hide-and-clear above resets a recycled row. Only a response with
            // nutritionDetails shows the link again, and its click sends that string rather than
            // the id.
            response.nutritionDetails?.let { nutritionDetails ->
                (holder.binding.extraView as TextView).isVisible = true
                (holder.binding.extraView as TextView).setOnClickListener {
                    holder.onResponseMoreInfoClicked(nutritionDetails)
                }
            }
        } else if (holder is HomeResponseViewHolder) {
            val response = responses[position]

            (holder.binding.titleView as TextView).text = response.text
            holder.binding.root.setOnClickListener {
                holder.onResponseItemClick(response.id, false)
            }
        }
    }

    /**
     * Create a multiple-choice or single-choice view holder depending on [multipleChoice].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row in this adapter uses the same layout.
        if (multipleChoice) {
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutIds.layout_jalvilia_question_multiple_response_item, parent, false
            )

            return MultipleResponseViewHolder(view, onResponseItemClick, onResponseMoreInfoClicked)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutIds.layout_jalvilia_home_response_item, parent, false
            )

            return HomeResponseViewHolder(view, onResponseItemClick)
        }
    }

    /**
     * [JalviliaResponseAdapter] view holder with a [MaterialCheckBox].
     */
    class MultipleResponseViewHolder(
        view: View,
        val onResponseItemClick: (Int, Boolean) -> Unit,
        val onResponseMoreInfoClicked: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * All four children are required; a missing one throws through missingView with its
         * resource name.
         */
        val binding: RecipeItemBinding = RecipeItemBinding(
            view as ConstraintLayout,
            view.findViewById(ResourceIds.jalviliaResponseCard) ?: missingView(
                view, ResourceIds.jalviliaResponseCard
            ),
            view.findViewById(ResourceIds.jalviliaResponseMoreInfoText) ?: missingView(
                view, ResourceIds.jalviliaResponseMoreInfoText
            ),
            view.findViewById(ResourceIds.responseRadioButton) ?: missingView(
                view, ResourceIds.responseRadioButton
            ),
            view.findViewById(ResourceIds.responseTitle) ?: missingView(
                view, ResourceIds.responseTitle
            ),
        )
    }

    /**
     * [JalviliaResponseAdapter] view holder for a single-choice response.
     */
    class HomeResponseViewHolder(
        view: View,
        val onResponseItemClick: (Int, Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is built once per holder and reused whenever the row is recycled.
         */
        val binding: TransactionMonthBinding = TransactionMonthBinding.bind(view)
    }
}
