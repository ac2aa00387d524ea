/*
 * Shows a home screen with one question, its selectable responses and shortcuts to other screens,
 * and restyles the host activity's toolbar and status bar. setupListeners asks the view model for
 * the question, then registers observers. Each question update rebuilds the response list. A
 * LOAD_NEXT success event opens the question screen with the view model's next response, and the
 * hasItems flag shows or hides a shared loading dialog. The binding is only usable between
 * onCreateView and onDestroyView.
 */
package fr.telrador.benefits.ui.jalvilia.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import app.R
import app.ui.base.AlertsLayoutViews
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel as BaseViewModel
import fr.telrador.benefits.databinding.FragmentJalviliaHomeBinding as FragmentAppetiaHomeBinding
import dialog.DialogHolder
import app.jalvilia.home.JalviliaHomeViewModel
import app.jalvilia.home.JalviliaResponseAdapter
import app.jalvilia.home.NextQuestionClickHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import jalvilia.question.JalviliaQuestionFragmentArgs

class JalviliaHomeFragment : BaseAuthenticationFragment(showBackButton = false) {

    val viewModel by viewModel<JalviliaHomeViewModel>()
    private lateinit var appBarLayout: View
    private var _binding: FragmentAppetiaHomeBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: JalviliaResponseAdapter
    /**
     * Stays 0 until the first question arrives, then holds the id of the most recently observed
     * question.
     */
    var questionId: Int = 0
    private var titleResId: Int? = 0

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the system attaches the returned root itself.
        _binding = FragmentAppetiaHomeBinding.inflate(inflater, null, false)

        with(requireActivity() as AppCompatActivity) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            // The host activity must implement AlertsLayoutViews, or this cast throws; onResume
            // also relies on appBarLayout being set here.
            appBarLayout = (this as AlertsLayoutViews).toolbar
            // Margins are zeroed only when the params support margins, and requestLayout makes the
            // change take effect.
            if (appBarLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                (appBarLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, 0, 0, 0)
                }
                appBarLayout.requestLayout()
            }

            // White status bar with dark icons
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // Assigning replaces every other system UI flag with just the light status bar
                // flag.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                statusBarColor = requireContext().getColor(R.color.white)
            }
        }

        return binding.root
    }

    override fun bindViews() {
        binding.apply {
            replayJalviliaTutorialText.setOnClickListener {

                findNavController().navigate(R.id.navigation_jalvilia_tutorial)
            }

            jalviliaHomeMyFavoriteRecipesLayout.setOnClickListener {
                findNavController().navigate(
                    JalviliaHomeFragmentDirections.actionNavigationJalviliaHomeToNavigationMonJalvilia()
                )
            }

            jalviliaWhereToSpendLayout.setOnClickListener {
                findNavController().navigate(
                    JalviliaHomeFragmentDirections.actionNavigationJalviliaHomeToNavigationWhereToSpend()
                )
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is shown again even if another screen hid it.
        appBarLayout.visibility = View.VISIBLE
    }

    private fun observeQuestion() = with(viewModel) {

        // Each emission builds a new adapter over that question's responses instead of updating
        // the old one.
        questionLiveData.observe(viewLifecycleOwner) { question ->
            adapter = JalviliaResponseAdapter(question.responses, NextQuestionClickHandler(this@JalviliaHomeFragment))
            binding.responseRecyclerView.adapter = adapter
            binding.jalviliaHomeQuestionTitle.text = question.text
            questionId = question.id
        }
    }

    private fun observeShowLoadingDialog() {
        viewModel.successEvent.observe(viewLifecycleOwner) {
            if (it == JalviliaHomeViewModel.Action.LOAD_NEXT) {
                // nextResponse must be non-null whenever LOAD_NEXT is emitted, otherwise the !!
                // throws.
                findNavController().navigate(
                    R.id.navigation_jalvilia_question,
                    JalviliaQuestionFragmentArgs(viewModel.nextResponse!!).toBundle()
                )
            }
        }

        // true shows the dialog; false dismisses it only if it is showing, then drops the shared
        // reference.
        viewModel.hasItems.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                val context = requireContext()
                DialogHolder.show(context)
            } else {
                DialogHolder.dialog?.takeIf { dialog -> dialog.isShowing }?.dismiss()
                DialogHolder.dialog = null
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no view references once its view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun getViewModels(): Array<BaseViewModel<*>> = arrayOf(viewModel)

    override fun setupListeners() {
        super.setupListeners()
        // Loading starts before observers register; LiveData still delivers its latest value to a
        // new observer, so an early result is not lost.
        viewModel.loadQuestion()
        observeQuestion()
        observeShowLoadingDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // Other items return false, leaving them to other handlers.
        android.R.id.home -> findNavController().navigateUp()
        else -> false
    }

    override fun getMenuResId(): Int? {
        // titleResId starts at 0 and nothing in this class changes it, so this returns 0.
        return titleResId
    }

}
