/*
 * Shows one question page. onCreateView inflates the page layout and wraps its required children
 * in a RecipeItemBinding, and setupActionBar later fills them from the response given to the
 * constructor. Clicks on response rows go through JalviliaResponseAdapter to the two callbacks
 * also passed to the constructor. The binding only exists between onCreateView and onDestroyView,
 * so setupActionBar must run inside that window or its !! throws.
 */
package jalvilia.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipeItemBinding
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import app.ui.base.BaseFragment2
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionResponse

/**
 * Fragment that displays one Jalvilia question page with its possible responses.
 */
class JalviliaQuestionPageFragment(
    private val response: JalviliaNextQuestionResponse,
    private val onResponseItemClick: (Int, Boolean) -> Unit,
    private val onResponseMoreInfoClicked: (String) -> Unit
) : BaseFragment2() {
    private var binding: RecipeItemBinding? = null

    /**
     * Inflate the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragment_jalvilia_question_page, null, false)

        // Each required child is looked up by id; a missing one makes missingView throw with the
        // resource name instead of storing a null.
        binding = RecipeItemBinding(
            view as NestedScrollView,
            view.findViewById(ResourceIds.jalviliaQuestionPageParent)
                ?: missingView(view, ResourceIds.jalviliaQuestionPageParent),
            view.findViewById(ResourceIds.questionResponsesRecyclerView)
                ?: missingView(view, ResourceIds.questionResponsesRecyclerView),
            view.findViewById(ResourceIds.questionSubtitle)
                ?: missingView(view, ResourceIds.questionSubtitle),
            view.findViewById(ResourceIds.questionTitle) ?: missingView(
                view, ResourceIds.questionTitle
            ),
            1
        )

        return view
    }

    /**
     * The view is being destroyed, so release the binding.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Update the views to display the question.
     */
    override fun setupActionBar() {
        super.setupActionBar()
        // Both nextQuestion and its responses are asserted non-null, so a response without a next
        // question throws a NullPointerException here.
        val responses = JalviliaResponseAdapter(
            response.nextQuestion?.responses!!,
            onResponseItemClick,
            response.isMultipleChoice,
            onResponseMoreInfoClicked
        )

        // The adapter and buttonView both follow isMultipleChoice, so the row layout and this
        // view's visibility always agree.
        val binding = this.binding!!
        (binding.extraView as RecyclerView).adapter = responses
        (binding.textView as TextView).text = response.nextQuestion!!.text
        (binding.buttonView as TextView).isVisible = response.isMultipleChoice
    }

    override fun bindViews() {}

    override fun setupListeners() {}
}
