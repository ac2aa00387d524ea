/*
 * Handles a dialog button press by acting on the fragment it was given, choosing the behaviour
 * from the component code. Code 0 runs the block-card action once online. Code 1 pops the address
 * sheet's back stack. Code 2 logs out from a launcher bottom sheet and relaunches onboarding. Any
 * other code asks an authentication fragment to log out. The fragment passed in must match the
 * cast for its code, or onClick throws ClassCastException.
 */
package cardblock

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import api.AuthStateStore
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.BaseLauncherBottomSheet
import com.salesforce.marketingcloud.MarketingCloudSdk
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentFragment
import fr.telrador.benefits.ui.common.address.JaltebexAddressBottomSheetFragment
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.removePreferencesLoggedOut
import fr.telrador.benefits.ui.common.tools.runOnline
import app.callback2.SdkRequestCallback as MarketingCloudReadyListener
import net.openid.appauth.AuthState

class DialogClickHandler(private val provider: Fragment, private val component : Int): DialogInterface.OnClickListener{

    override fun onClick(dialog1: DialogInterface?, which: Int) {
        when(component)
        {
            0 -> {
                val fragment = (provider as BimpliCardBlockPermanentFragment)
                fragment.runOnline(runnable = BlockCardNavigationAction(fragment))
            }

            1 -> (provider as JaltebexAddressBottomSheetFragment).findNavController().popBackStack()

            2 -> {
                val logOut = provider as BaseLauncherBottomSheet
                // Throws NullPointerException when the stored auth state holds no refresh token.
                logOut.logOutViewModel.logOut(AuthStateStore.getInstance(logOut.requireContext()).getState().refreshToken!!, true)
                MarketingCloudSdk.requestSdk(MarketingCloudReadyListener(11))
                logOut.removePreferencesLoggedOut()
                with(logOut.requireContext()){
                    this.eraseCache()
                    with(AuthStateStore.getInstance(this)){
                        // Replaces the stored state with a new AuthState holding only the service
                        // configuration, which drops the tokens. This is skipped when no
                        // configuration is stored.
                        getState().authorizationServiceConfiguration?.let{
                            saveState(AuthState(it))
                        }
                    }
                    logOut.authenticationResultLauncher.launch(
                        Intent(this,OnBoardingActivity::class.java))
                }
            }

            else -> (provider as BaseAuthenticationFragment).logout(true)
        }
    }
}
