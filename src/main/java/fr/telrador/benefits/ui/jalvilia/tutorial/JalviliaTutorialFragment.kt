/*
 * Shows a four-page tutorial in a ViewPager2 that only the screen's buttons can move. onCreateView
 * checks the layout's views, builds JalviliaTutorialBinding, takes the host activity's toolbar and
 * attaches TutorialPagerAdapter. bindViews and setupActionBar use binding and viewPager, so they
 * depend on onCreateView having run first. A page-change callback keeps currentPage, the back
 * button's visibility and four progress bars in step. setupActionBar hides the app bar and
 * recolours the status bar, and onDestroyView restores both and clears binding. navigateToHome
 * resets the back stack to a fresh home destination and records that the tutorial was shown.
 */
package fr.telrador.benefits.ui.jalvilia.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import app.binding.JalviliaTutorialBinding
import fr.telrador.benefits.R
import app.ui.base.BaseFragment2
import app.ui.base.AlertsLayoutViews as ViewsProvider
import fr.telrador.benefits.ui.common.tools.saveHasJalviliaTutorialShown
import jalvilia.WindowInsetsListener
import ui.layout.LayoutFragment

class JalviliaTutorialFragment : BaseFragment2() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every !! access depends on the view
     * existing at that moment.
     */
    var binding: JalviliaTutorialBinding? = null

    private lateinit var viewPager: ViewPager2
    /**
     * Index of the page on screen, 0 to 3. Both the button handlers and onPageSelected write it.
     */
    private var currentPage = defaultPage
    /**
     * The host activity's toolbar. It is hidden in setupActionBar and shown again in
     * onDestroyView.
     */
    private lateinit var appBarLayout: View


    /**
     * Each page is a LayoutFragment that only inflates one of four layouts. ViewPager2 asks only
     * for positions below getItemCount, so the else branch is not reached.
     */
    inner class TutorialPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            val layoutId = when (position) {
                0 -> R.layout.fragment_jalvilia_tutorial_first_page
                1 -> R.layout.fragment_jalvilia_tutorial_second_page
                2 -> R.layout.fragment_jalvilia_tutorial_third_page
                3 -> R.layout.fragment_jalvilia_tutorial_fourth_page
                else -> 0
            }
            return LayoutFragment(layoutId)
        }
    }


    override fun setupListeners() = Unit

    override fun bindViews()
    = with(viewPager) {
        // Page 0 hides the back button and page 1 shows it. Pages change one step at a time
        // through the buttons, so pages 2 and 3 are always reached through page 1 and keep the
        // button visible.
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding!!.backButton.visibility = View.INVISIBLE
                        currentPage = position
                        updateProgressBars()
                    }
                    1 -> {
                        binding!!.backButton.visibility = View.VISIBLE
                        currentPage = position
                        updateProgressBars()
                    }
                    2, 3 -> {
                        currentPage = position
                        updateProgressBars()
                    }
                }
            }
        })

        // With four pages the last index is 3, so a tap on page 3 leaves the tutorial and a tap on
        // pages 0 to 2 moves one page forward with a smooth scroll. If the adapter is null, the
        // bound becomes -1 and any tap navigates home.
        binding!!.nextButton.setOnClickListener {
            if (currentPage >= (adapter?.itemCount ?: 0) - 1) {
                navigateToHome()
            } else {
                currentPage++
                setCurrentItem(currentPage, true)
            }
        }

        // Does nothing on page 0, where this button is also hidden.
        binding!!.backButton.setOnClickListener {
            if (currentPage > 0) {
                currentPage--
                setCurrentItem(currentPage, true)
            }
        }
        // The back icon only pops one entry, while the close icon clears the tutorial through
        // navigateToHome.
        binding!!.backIcon.setOnClickListener { findNavController().popBackStack() }
        binding!!.closeIcon.setOnClickListener { navigateToHome() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each lookup below first stores its id in missingViewId, so a null result leaves that id
        // for the exception thrown after the block.
        val root = inflater.inflate(R.layout.fragment_jalvilia_tutorial, null, false)
        // Every required view must be present; otherwise the id of the missing one is reported
        var missingViewId = R.id.jalviliaButtonsLayout
        run bind@{
            root.findViewById<ConstraintLayout>(missingViewId) ?: return@bind
            missingViewId = R.id.jalviliaPageBackButton
            val backButton = root.findViewById<MaterialButton>(missingViewId) ?: return@bind
            missingViewId = R.id.jalviliaPageNextButton
            val nextButton = root.findViewById<MaterialButton>(missingViewId) ?: return@bind
            missingViewId = R.id.jalviliaProgressBarLayout
            root.findViewById<ConstraintLayout>(missingViewId) ?: return@bind
            missingViewId = R.id.jalviliaTutorialBackButton
            val backIcon = root.findViewById<ImageView>(missingViewId) ?: return@bind
            missingViewId = R.id.jalviliaTutorialClose
            val closeIcon = root.findViewById<ImageView>(missingViewId) ?: return@bind
            missingViewId = R.id.jalviliaTutorialTitle
            root.findViewById<TextView>(missingViewId) ?: return@bind
            missingViewId = R.id.jalvilia_tutorial_toolbar
            val toolbar = root.findViewById<ConstraintLayout>(missingViewId) ?: return@bind
            missingViewId = R.id.jalviliaTutorialViewPager
            val pager = root.findViewById<ViewPager2>(missingViewId) ?: return@bind
            missingViewId = R.id.tutorialFirstPageProgressBar
            val firstPageProgressBar = root.findViewById<ProgressBar>(missingViewId) ?: return@bind
            missingViewId = R.id.tutorialFourthPageProgressBar
            val fourthPageProgressBar = root.findViewById<ProgressBar>(missingViewId) ?: return@bind
            missingViewId = R.id.tutorialSecondPageProgressBar
            val secondPageProgressBar = root.findViewById<ProgressBar>(missingViewId) ?: return@bind
            missingViewId = R.id.tutorialThirdPageProgressBar
            val thirdPageProgressBar = root.findViewById<ProgressBar>(missingViewId) ?: return@bind

            binding = JalviliaTutorialBinding(
                root as ConstraintLayout,
                backButton,
                nextButton,
                backIcon,
                closeIcon,
                toolbar,
                pager,
                firstPageProgressBar,
                fourthPageProgressBar,
                secondPageProgressBar,
                thirdPageProgressBar
            )

            // Throws ClassCastException unless the host activity implements AlertsLayoutViews.
            appBarLayout = (requireActivity() as ViewsProvider).toolbar

            viewPager = binding!!.viewPager
            viewPager.adapter = TutorialPagerAdapter(this)

            // Returning here skips the throw; binding and viewPager are set by this point.
            return binding!!.root
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingViewId))
    }

    override fun onDestroyView()
    = with(requireActivity().window) {
        @Suppress("DEPRECATION")
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        @Suppress("DEPRECATION")
        statusBarColor = requireContext().getColor(R.color.white)
        appBarLayout.visibility = View.VISIBLE
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar()
    = with(requireActivity()) {
        super.setupActionBar()
        appBarLayout.visibility = View.GONE
        binding!!.root.setOnApplyWindowInsetsListener(WindowInsetsListener(this@JalviliaTutorialFragment, 1))
        appBarLayout.visibility = View.GONE

        with(window) {
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = decorView.systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            // Don't forget to set system bar icons and background color
            @Suppress("DEPRECATION")
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.jalvilia_background_color)
        }
        // Pages are changed only through the buttons
        viewPager.isUserInputEnabled = false
    }

    private fun updateProgressBars()
    = with(binding!!) {
        firstPageProgressBar.progress = if(currentPage > 0) 100 else 30
        secondPageProgressBar.progress = if(currentPage > 1) 100 else if(currentPage < 1) 0 else 30
        thirdPageProgressBar.progress = if(currentPage > 2) 100 else if(currentPage < 2) 0 else 30
        fourthPageProgressBar.progress = if(currentPage > 3) 100 else if(currentPage < 3) 0 else 30
    }

    fun navigateToHome()
    = with(findNavController()) {
        popBackStack(R.id.navigation_jalvilia_tutorial, true)
        popBackStack(R.id.navigation_jalvilia_home, true)
        navigate(R.id.navigation_jalvilia_home)
        saveHasJalviliaTutorialShown()
    }


    companion object {
        private const val defaultPage = 0
    }
}
