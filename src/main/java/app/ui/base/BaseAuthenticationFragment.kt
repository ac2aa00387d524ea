/*
 * Base fragment that watches a set of ListViewModels for error and removal events and can log the
 * user out. The constructor flags are reduced to the two values given to BaseFragment2. onAttach
 * registers the activity-result launcher that logout later uses to open onboarding, and the host
 * activity finishes when that screen returns. setupListeners attaches observers for every view
 * model from getViewModels to the view lifecycle.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import api.AuthStateStore
import app.callback2.SdkRequestCallback
import cardmanager.CardObserver
import com.salesforce.marketingcloud.MarketingCloudSdk
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as d_2
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.removePreferencesLoggedOut
import net.openid.appauth.AuthState as b_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.LogOutViewModel

/**
 * The action bar appears only when top navigation, toolbar and full host activity are all true:
 * with hasActionBar = true, showToolbar = true and fullHostActivity = false, BaseFragment2 gets
 * hasActionBar = false.
 */
abstract class BaseAuthenticationFragment(
    showHomeAsUp: Boolean = false,
    hasActionBar: Boolean = true,
    showProgress: Boolean = false,
    showMessage: Boolean = true,
    showMenu: Boolean = true,
    isCancelable: Boolean = true,
    showBackButton: Boolean = true,
    displayHomeAsUpEnabled: Boolean = showBackButton,
    // The shell shows the bottom navigation on its top-level destinations and the menu of menuId.
    @Suppress("UNUSED_PARAMETER") showNavBar: Boolean = true,
    @Suppress("UNUSED_PARAMETER") hasOptionsMenu: Boolean = showMenu,
    displayTopNavigation: Boolean = hasActionBar,
    @Suppress("UNUSED_PARAMETER") displayBottomNavigation: Boolean = showNavBar,
    // A page inside another screen (a tab's page) leaves the shell's bar to that screen.
    fullHostActivity: Boolean = true,
    @Suppress("UNUSED_PARAMETER") showShareQrCodeMenuItem: Boolean = true,
    showToolbar: Boolean = true,
) : BaseFragment2(showHomeAsUp = displayHomeAsUpEnabled, hasActionBar = displayTopNavigation && showToolbar && fullHostActivity) {
    protected abstract fun getViewModels(): Array<out ListViewModel<*>>
    /**
     * Starts from the constructor argument; subclasses may override it.
     */
    open val isCancelable: Boolean = isCancelable
    open fun isDismissible(): Boolean = true

    private val logOutViewModel: LogOutViewModel by viewModel()

    lateinit var authenticationResultLauncher: ActivityResultLauncher<Intent>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration belongs here because the activity-result API requires it before the
        // fragment is created. logout depends on this lateinit being set; if it is not, launching
        // throws.
        authenticationResultLauncher = registerForActivityResult(d_2()) {
            requireActivity().finish()
        }
    }

    override fun setupListeners() {
        getViewModels().forEach {
            it.run {
                // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
                // destroyed and do not pile up across view recreations.
                errorEventsLive.observe(viewLifecycleOwner, CardObserver(this@BaseAuthenticationFragment, 2))

                removeEventsLive.observe(viewLifecycleOwner, ConnectivityObserver(this@BaseAuthenticationFragment, this))
            }
        }
    }

    /**
     * Shows the view model's last error message only while isDismissible returns true, which is
     * the default.
     */
    protected class AuthErrorAction(private val fragment: BaseAuthenticationFragment, private val viewModel: ListViewModel<*>) : () -> Unit {
        override fun invoke() {
            if (fragment.isDismissible()) {
                fragment.makeAndShowTechnicalErrorSnackbar(viewModel.lastErrorMessage)
            }
        }
    }

    fun logout(isForcedLogout: Boolean) {
        val loggedIn = AuthStateStore.getInstance(requireContext()).getState()
        // The non-null assertion throws if the stored state has no refresh token, and the cleanup
        // below is then skipped.
        logOutViewModel.logOut(loggedIn.refreshToken!!, isForcedLogout, loggedIn.accessToken)

        MarketingCloudSdk.requestSdk(SdkRequestCallback(12))
        removePreferencesLoggedOut()
        requireContext().eraseCache()

        // Keep only the service configuration of the current auth state
        val authStateStore = AuthStateStore.getInstance(requireContext())
        val authState = authStateStore.getState()
        val lastResponse = authState.lastAuthorizationResponse
        // The configuration from the last authorization request wins; if both sources are null,
        // nothing is saved. An AuthState built from a configuration alone holds no tokens.
        val configuration = if (lastResponse != null) {
            lastResponse.request.configuration
        } else {
            authState.authorizationServiceConfiguration
        }
        if (configuration != null) {
            authStateStore.saveState(b_2(configuration))
        }

        val intent = Intent(requireContext(), OnBoardingActivity::class.java)
        // When onboarding returns, the callback registered in onAttach finishes the activity.
        authenticationResultLauncher.launch(intent)
    }

    /**
     * Hook for subclasses, does nothing by default.
     */
    protected open fun onPostLogout() {}

    companion object {
        const val defaultFlag = 0
    }

}
