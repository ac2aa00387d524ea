/*
 * Bottom sheet base that registers an activity-result launcher when attached, finishing the host
 * activity once the launched screen returns. It also observes each view model's error and removal
 * events with observers tied to the view lifecycle.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.ui.listeners.DispatchingObserver
import cardmanager.CardObserver
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as d_2
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.LogOutViewModel

abstract class BaseLauncherBottomSheet(
    isDismissible: Boolean = false
) : BaseBottomSheetDialog(isDismissible) {

    protected abstract fun getViewModels(): Array<out ListViewModel<*>>

    lateinit var authenticationResultLauncher: ActivityResultLauncher<Intent>
    val logOutViewModel: LogOutViewModel by viewModel()

    /**
     * The method is final so subclasses cannot skip this step; registration has to happen before
     * the fragment is created.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        authenticationResultLauncher = registerForActivityResult(d_2()) {
            requireActivity().finish()
        }
    }

    override fun observeViewModels() {
        getViewModels().forEach {
            it.run {
                errorEventsLive.observe(viewLifecycleOwner, DispatchingObserver(13, this@BaseLauncherBottomSheet))

                removeEventsLive.observe(viewLifecycleOwner, CardObserver(this@BaseLauncherBottomSheet, 1))
            }
        }
    }

    /**
     * Shows the generic technical error snackbar without a view-model message.
     */
    class TechnicalErrorAction(private val activity: BaseLauncherBottomSheet) : () -> Unit {
        override fun invoke() {
            activity.makeAndShowTechnicalErrorSnackbar()
        }
    }

}
