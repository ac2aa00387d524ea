/*
 * Base bottom sheet that gives the dialog a rounded top background and opens it fully expanded.
 * When built as dismissible, it pops the navigation back stack and clears the shared busy flag on
 * dismissal. onViewCreated is final and fixes the order: background, then dialog configuration,
 * then setupViews, then observeViewModels. Subclasses therefore add their views and observers only
 * through those hooks.
 */
package app.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.benefits.navigation.NavigationQueue
import fr.telrador.benefits.R.drawable as Drawables
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.navigation.fragment.NavHostFragment

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseBottomSheetDialog(private val isDismissible: Boolean = false) : BottomSheetDialogFragment() {

    private val navigationViewModel: NavigationQueue by sharedViewModel()

    open fun applyRoundedBackground() {
        // requireContext throws when detached, so the background is set only while added; a null
        // content view simply gets none.
        if (isAdded) {
            val backgroundDrawable = ContextCompat.getDrawable(requireContext(), Drawables.bg_rounded_top_corners)
            getContentView()?.background = backgroundDrawable
        }
    }

    /**
     * Only dismissible sheets pop the back stack and reset busy on the activity-shared
     * NavigationQueue, and both happen before the default dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (isDismissible) {
            NavHostFragment.findNavController(this).popBackStack()
            navigationViewModel.busy.value = false
        }
        super.onDismiss(dialog)
    }

    protected abstract fun getContentView(): View?

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyRoundedBackground()

        configureDialog()

        setupViews()

        observeViewModels()
    }

    protected open fun configureDialog() {
        // Touching outside closes the sheet only when it is cancelable; non-cancelable sheets also
        // get a key listener. The cast matches the BottomSheetDialog that
        // BottomSheetDialogFragment creates by default, and STATE_EXPANDED opens the sheet at full
        // height rather than peek height.
        dialog?.apply {
            setCanceledOnTouchOutside(isCancelable)
            if (!isCancelable) {
                setOnKeyListener(BackKeyListener())
            }
            (this as BottomSheetDialog).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    protected open fun observeViewModels() {}

    /** Drops what the sheet cached for its view. */
    protected open fun clearCache() {}

    /** Fills the sheet's views once the dialog is set up. */
    protected open fun setupViews() {}

    companion object {
        const val defaultFlag = 0
    }
}
