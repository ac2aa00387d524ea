/*
 * Drives a step-by-step questionnaire in which each JalviliaNextQuestionResponse becomes a page of
 * a ViewPager2 whose swiping is disabled, so pages advance only from code. A single-choice answer
 * requests the next question at once, while multiple-choice answers collect in selectedResponses
 * until the button is pressed. The view model's LOAD_NEXT_QUESTION event feeds the response back
 * into showQuestion. A last-question response adds no page and instead navigates to the recipe
 * list or to the no-recipes sheet. nextQuestions and isFirstLoad belong to the fragment instance
 * and the view model is activity-scoped, so a recreated view keeps the pages already answered.
 */
package fr.telrador.benefits.ui.jalvilia.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import jalvilia.question.JalviliaQuestionFragmentArgs
import jalvilia.question.JalviliaQuestionPageFragment
import jalvilia.question.JalviliaQuestionViewModel
import jalvilia.question.ToolbarInsetsListener
import fr.telrador.benefits.databinding.FragmentJalviliaQuestionBinding as ScreenBinding
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionResponse
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestionResponse
import fr.telrador.benefits.common.model.jalvilia.RecipeList
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.ui.base.AlertsLayoutViews as ViewsProvider
import dialog.DialogHolder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resources.R

class JalviliaQuestionFragment : BaseAuthenticationFragment(showNavBar = false) {
    var binding: ScreenBinding? = null

    private val viewModel: JalviliaQuestionViewModel by activityViewModel()
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    private val navArgs: JalviliaQuestionFragmentArgs by navArgs()

    /**
     * Makes the navigation argument's question load only once per fragment instance, so recreating
     * the view does not append the first question again.
     */
    private var isFirstLoad = true

    /**
     * Id of the question on screen, sent with every answer and passed into RecipeList.
     */
    private var currentQuestionId = 0

    private var isMultipleChoice = false
    private val nextQuestions = arrayListOf<JalviliaNextQuestionResponse>()
    private val selectedResponses = arrayListOf<JalviliaQuestionResponse>()
    private lateinit var adapter: QuestionPagerAdapter

    /**
     * Holds the last tapped response id, not a pager index, and is forwarded to RecipeList as 0
     * when nothing was tapped.
     */
    private var lastSelectedPosition: Int? = null
    private lateinit var viewPager: ViewPager2
    private lateinit var appBarLayout: View

    fun showQuestion(nextQuestionResponse: JalviliaNextQuestionResponse) {
        // Each question starts with no chosen responses.
        selectedResponses.clear()

        isMultipleChoice = nextQuestionResponse.isMultipleChoice
        binding!!.jalviliaMultipleChoiceButtonLayout.isVisible = isMultipleChoice

        if (!nextQuestionResponse.isLastQuestion) {
            // The first page creates the lateinit adapter, and later calls reuse it;
            // nextQuestion!! throws if a non-last response has no next question.
            if (nextQuestions.size == 0) {
                nextQuestions.add(nextQuestionResponse)
                adapter = QuestionPagerAdapter(this, nextQuestions)
                adapter.notifyItemInserted(nextQuestions.size - 1)
                binding!!.questionViewPager.adapter = adapter
                binding!!.questionViewPager.isVisible = true
                currentQuestionId = nextQuestionResponse.nextQuestion?.id!!
            } else {
                nextQuestions.add(nextQuestionResponse)
                adapter.notifyItemInserted(nextQuestions.size - 1)

                // Moves one page forward, for example from 0 to 1 after the second question is
                // appended.
                viewPager.currentItem++
                viewPager.currentItem = viewPager.currentItem

                // The new question starts scrolled to the top of the container.
                binding!!.jalviliaQuestionScrollView.fullScroll(View.FOCUS_UP)
                adapter.notifyDataSetChanged()
                currentQuestionId = nextQuestionResponse.nextQuestion?.id!!
            }
        } else {
            // When it is the last question, RecipeList bundles the current question id, the last
            // tapped response id and the results.
            if (nextQuestionResponse.hasRecipes()) {
                findNavController().navigate(
                    R.id.navigation_jalvilia_recipes_list,
                    bundleOf("recipeList" to RecipeList(currentQuestionId, lastSelectedPosition ?: 0, nextQuestionResponse.results))
                )
            } else {
                findNavController().navigate(R.id.navigation_jalvilia_no_recipes_bottom_sheet)
            }
        }
    }

    /**
     * In multiple-choice mode a tap toggles the response in the pending list; otherwise it sends
     * that single response straight away.
     */
    private fun onItemClicked(responseId: Int, selected: Boolean) {
        lastSelectedPosition = responseId
        if (isMultipleChoice) {
            if (selected) {
                selectedResponses.add(JalviliaQuestionResponse(responseId))
            } else {
                selectedResponses.remove(JalviliaQuestionResponse(responseId))
            }
        } else {
            viewModel.loadNextQuestion(
                JalviliaQuestion(
                    currentQuestionId, responses = listOf(JalviliaQuestionResponse(responseId))
                )
            )
            selectedResponses.clear()
        }
    }

    /**
     * The title is stored on the activity-scoped view model before the info sheet opens.
     */
    private fun onResponseMoreInfoClicked(title: String) {
        viewModel.selectedTitle = title
        findNavController().navigate(
            R.id.action_jalvilia_question_info_bottom_sheet
        )
    }

    /**
     * Reads the fragment's own nextQuestions list, so appending to that list and notifying the
     * adapter is how pages are added.
     */
    inner class QuestionPagerAdapter(
        fragment: JalviliaQuestionFragment, private val questionList: ArrayList<JalviliaNextQuestionResponse>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = questionList.size

        @Suppress("ReplaceGetOrSet")
        override fun createFragment(position: Int): Fragment {
            return JalviliaQuestionPageFragment(
                questionList.get(position),
                this@JalviliaQuestionFragment::onItemClicked,
                this@JalviliaQuestionFragment::onResponseMoreInfoClicked
            )
        }
    }

    override fun bindViews() = with(binding!!) {
        jalviliaQuestionBackButton.setOnClickListener { findNavController().popBackStack() }
        jalviliaMultipleChoiceButton.setOnClickListener {
            // Sends every response collected for the current question in one request.
            viewModel.loadNextQuestion(
                JalviliaQuestion(currentQuestionId, responses = selectedResponses.toList())
            )
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        appBarLayout.isVisible = false
        binding!!.root.setOnApplyWindowInsetsListener(
            ToolbarInsetsListener(
                this@JalviliaQuestionFragment
            )
        )
        // Swiping is disabled so the user cannot move to pages out of order.
        viewPager.setUserInputEnabled(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ScreenBinding.bind(inflater.inflate(R.layout.fragment_jalvilia_question, null, false))
        viewPager = binding!!.questionViewPager

        appBarLayout = (requireActivity() as ViewsProvider).toolbar
        (requireActivity() as ViewsProvider).frameContainer

        val navController = findNavController()
        val navBackStackEntry = navController.currentBackStackEntry

        // On return from the recipes screen, a new adapter is attached over the kept question list
        // and the pager jumps to its end. ViewPager2 clamps the index, so 3 questions give page 2.
        navBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("backFromRecipes")
            ?.observe(viewLifecycleOwner) { _ ->
                adapter = QuestionPagerAdapter(this, nextQuestions)
                binding!!.questionViewPager.adapter = adapter
                viewPager.currentItem = nextQuestions.size
            }

        // A returnToHome result leaves the questionnaire by popping this fragment.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("returnToHome")
            ?.observe(viewLifecycleOwner) { returnToHome ->
                findNavController().popBackStack()
            }

        if (isFirstLoad) {
            showQuestion(navArgs.question)
            isFirstLoad = false
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Restores the toolbar that setupActionBar hid.
        appBarLayout.isVisible = true
        binding = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        super.setupListeners()

        viewModel.successEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                JalviliaQuestionViewModel.ViewModelAction.LOAD_NEXT_QUESTION -> {
                    // Each successful load either adds the next page or navigates away, and the
                    // pending multiple-choice selection is then reset.
                    showQuestion(viewModel.nextQuestionResponse!!)
                    selectedResponses.clear()
                }

                else -> {}
            }
        }

        // hasItems is treated as a loading flag. true shows the shared progress dialog, while
        // false dismisses it if it is showing and clears the holder so a later show starts fresh.
        viewModel.hasItems.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) DialogHolder.show(requireContext())
            else {
                DialogHolder.dialog?.let {
                    if (it.isShowing) DialogHolder.dialog?.dismiss()
                }

                DialogHolder.dialog = null
            }
        }
    }
}
