/*
 * Provides a shared base for screens that sets up the action bar, the toolbar menu, the progress
 * and message views, and the status bar colors for as long as a view exists. The final
 * onViewCreated runs in a fixed order: it registers the menu, looks up the shared views, then
 * calls setupActionBar, bindViews, initUI, setupViews and setupListeners, and finally moves
 * accessibility focus to the first tab. Subclasses hook in through those methods and through
 * getMenuResId. Loading state and request events come from a ListViewModel through
 * observeLoadingState and observeViewModel, and those observers end with the view.
 */
package app.ui.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.benefits.navigation.NavigationQueue
import app.resources.R
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.common.tools.focusForAccessibility
import fr.telrador.benefits.ui.common.tools.getColorFromAttr
import fr.telrador.benefits.ui.common.tools.getSupportActionBar
import fr.telrador.benefits.ui.common.tools.viewProviders
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The constructor flags are fixed for the fragment's life: setupActionBar applies hasActionBar,
 * showLogo, showHomeAsUp and showTitle, and showStatusBarColor makes the bars transparent while
 * the view exists.
 */
abstract class BaseFragment2(
        protected val showStatusBarColor: Boolean = false,
        protected val showHomeAsUp: Boolean = true,
        protected val showLogo: Boolean = false,
        protected val showTitle: Boolean = true,
        protected val hasActionBar: Boolean = true
) : Fragment(), MenuProvider {

    // A screen that shows Up gets it in its onOptionsItemSelected before the shell's navigateUp.
    init { @Suppress("DEPRECATION") setHasOptionsMenu(showHomeAsUp) }

    /**
     * Found by R.id.progressLayout in onViewCreated; it stays null when the layout has no such
     * view, and observeLoadingState then changes nothing.
     */
    @JvmField var progressLayout: View? = null

    /**
     * Looked up in onViewCreated by R.id.progressLayoutProgressBar; it is null when the layout
     * lacks that id.
     */
    @JvmField var progressLayoutProgressBar: View? = null

    /**
     * Looked up in onViewCreated by R.id.tv_message; it is null when the layout lacks that id.
     */
    @JvmField var messageView: MaterialTextView? = null

    /**
     * Koin scopes this to the activity, so every fragment of the same activity gets the same
     * instance; hideProgress writes its busy value.
     */
    protected val navigationViewModel: NavigationQueue
            by activityViewModel()

    /** The menu that the fragment adds to the toolbar; getMenuResId reads it unless overridden. */
    open var menuId: Int? = null

    open fun getMenuResId(): Int? {
        return menuId
    }

    /**
     * An id of 0 is skipped, so a null or 0 result leaves the toolbar menu unchanged.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        getMenuResId()
                ?.takeUnless { it == 0 }
                ?.let { menuResId ->
                    menuInflater.inflate(menuResId, menu)
                }
    }

    /**
     * Reports every item as not handled; subclasses that add items override this to handle them.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return false
    }

    private var savedSoftInputMode: Int? = null

    /**
     * Restores the mode recorded by the latest setAdjustResizeMode call; when that call never
     * happened the field is null and the window is left as it is. The restore runs in onDestroy
     * and not in onDestroyView, so the resize mode outlasts view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        val mode = savedSoftInputMode
        if (null != mode) {
            activity?.window?.setSoftInputMode(mode)
        }
    }

    /**
     * Reverses the transparent bars set in onViewCreated by painting the action bar and status bar
     * with the value getColorFromAttr gives for R.attr.colorSurface.
     */
    override fun onDestroyView() {
        if (showStatusBarColor) {
            val activity = requireActivity() as AppCompatActivity
            val ctx = requireContext()
            @ColorInt val colorPrimary = ctx.getColorFromAttr(R.attr.colorSurface)
            val colorDrawable = ColorDrawable(colorPrimary)
            activity.supportActionBar?.setBackgroundDrawable(colorDrawable)
            activity.window.statusBarColor = colorPrimary
        }
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration runs for any non-null id, even 0, and onCreateMenu then inflates nothing.
        // Binding it to viewLifecycleOwner at RESUMED shows the menu only while the fragment is
        // resumed and removes the provider when the view is destroyed.
        getMenuResId()?.let {
            (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
        this.progressLayout = view.findViewById(R.id.progressLayout)
        this.progressLayoutProgressBar = view.findViewById(R.id.progressLayoutProgressBar)
        messageView = view.findViewById(R.id.tv_message)

        // bindViews runs before the other setup hooks so they can use the bound views.
        // viewLifecycleOwner already exists at this point, so observeViewModel may be called from
        // any of these hooks.
        setupActionBar()
        bindViews()
        initUI()
        setupViews()
        setupListeners()

        // When viewProviders() yields a tab container that has children, its first child gets
        // focusForAccessibility after each new view.
        viewProviders()?.tabContainer?.let { container ->
            if (container.childCount > 0) {
                container[0].focusForAccessibility()
            }
        }

        // Makes the action bar and status bar transparent while this view exists; onDestroyView
        // sets them back.
        if (showStatusBarColor) {
            val activity = requireActivity() as AppCompatActivity
            val ctx = requireContext()
            @ColorInt val colorPrimary = kotlin.run {
                ContextCompat.getColor(
                        ctx,
                        android.R.color.transparent
                )
            }
            val colorDrawable = ColorDrawable(colorPrimary)
            activity.supportActionBar?.setBackgroundDrawable(colorDrawable)
            activity.window.statusBarColor = colorPrimary
        }
    }

    /**
     * Does nothing when hasActionBar is false or no action bar is found. The logo is set only with
     * showLogo, but the three display flags are applied every time, so a screen turns off whatever
     * an earlier screen turned on.
     */
    protected open fun setupActionBar() {
        if (hasActionBar) {
            getSupportActionBar()
                    ?.apply {
                        if (showLogo) {
                            setLogo(
                                    R.drawable.ic_logo_bimpli_welcome
                            )
                        }
                        setDisplayHomeAsUpEnabled(showHomeAsUp)
                        setDisplayUseLogoEnabled(showLogo)
                        setDisplayShowTitleEnabled(showTitle)
                    }
        }
    }

    protected abstract fun bindViews()

    /** Builds the views' adapters and the like, before the listeners that feed them are set. */
    protected open fun setupViews() {}

    /** Forgets the views that a fragment keeps for its current view. */
    open fun clearViewCache() {}

    /** Fills the views once they are bound, before the listeners are set. */
    protected open fun initUI() {}

    protected abstract fun setupListeners()

    /** Shows the progress layout while the view model runs the action. */
    fun <E> observeLoadingState(viewModel: ListViewModel<E>, action: E) {
        // Shows the layout while the listed running actions contain action. If the same action is
        // listed twice, it stays visible until both runs finish.
        viewModel.listState.observe(viewLifecycleOwner) { progressLayout?.visibility = if (action in it) View.VISIBLE else View.GONE }
    }

    fun hideProgress() {
        // Clears the busy flag on the activity-wide navigation queue, which every fragment of the
        // activity shares.
        navigationViewModel.busy.value = false
    }

    /**
     * The observers are bound to viewLifecycleOwner, so this must be called once a view exists,
     * for example from bindViews. The view model is the one given.
     */
    fun observeViewModel(viewModel: ListViewModel<*>, tag: Enum<*>?,
                         useAltView: Boolean = true,
                         fragmentName: String? = null
    ) {
        // tag!! throws a NullPointerException when tag is null, so a null tag is not allowed here
        // even though the parameter type permits it.
        viewModel.listState.observe(
                viewLifecycleOwner,
                Observer(TasksObserver(tag!!, this, fragmentName)),
        )

        viewModel.addEventsLive.observe(
                viewLifecycleOwner,
                HideViewsObserver(tag, this, fragmentName)
        )

        viewModel.removeEventsLive.observe(
                viewLifecycleOwner,
                ConditionalHideObserver(tag, fragmentName, this, useAltView)
        )
    }

    /**
     * In a BenefitsNavigationActivity, pops the nav controller's back stack and finishes the
     * activity when there was nothing to pop. Any other activity gets a back press through its
     * dispatcher.
     */
    open fun navigateBack() {
        val activity = requireActivity()
        if (activity is BenefitsNavigationActivity) {
            val bnActivity = activity as BenefitsNavigationActivity
            val navController = bnActivity.navController
            if (!navController.popBackStack()) {
                activity.finish()
            }
        } else {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Records the current mode before switching to ADJUST_RESIZE so that onDestroy can restore it.
     * Without an activity, nothing is saved or changed.
     */
    protected fun setAdjustResizeMode() {
        val windowManager = activity?.window
        savedSoftInputMode = windowManager?.attributes?.softInputMode
        windowManager?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    companion object {

        const val NO_FLAGS = 0
    }
}
