/*
 * Acts as a gate after launch. It loads the user id and, on each user emission, either shows a
 * navigation host for entering a mandatory phone number or forwards to the benefits screen. A load
 * error of type GET_USER_ID also forwards, passing true. navController is assigned only in the
 * branch that shows the gate layout.
 */
package fr.telrador.benefits.ui.phonemandatory

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dialog.DialogHolder
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.goToBenefitsActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import lambda.UserIdViewModel
import lambda.UserIdViewModel.UserIdLoadType
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds

class PhoneMandatoryActivity : AppCompatActivity() {
    private val viewModel by viewModel<UserIdViewModel>()
    private val remoteConfigManager by inject<RemoteConfigManager>()

    private lateinit var navController: NavController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // Loading is started before observing, and the observer still receives whatever value
            // the LiveData holds once it is attached.
            loadUserId()
            // Example: with the flag on, a null phone number and employeeId "A1", the gate shows.
            // With employeeId "" or a null user, it goes straight to benefits.
            user.observe(this@PhoneMandatoryActivity) { user ->
                if (remoteConfigManager.isEnabled(FeatureFlag.PHONE_NUMBER_MANDATORY) && user?.personalCellPhoneNumber == null && user?.employeeId?.isNotEmpty() == true) {
                    val view = layoutInflater.inflate(LayoutIds.activity_phone_mandatory_navigation, null, false) as FragmentContainerView
                    setContentView(view)

                    // The container only exists after setContentView above, so this lookup must
                    // come after it.
                    val navHost = (supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment)
                    navController = navHost.navController
                } else {
                    goToBenefitsActivity()
                }
            }

            errorEvent.observe(this@PhoneMandatoryActivity) { loadType ->
                if (loadType == UserIdLoadType.GET_USER_ID) {
                    goToBenefitsActivity(true)
                }
            }
        }
    }

    override fun onDestroy() {
        // The dialog is held in a shared holder, so it is closed if showing and the reference
        // dropped to keep it from outliving this activity.
        DialogHolder.dialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        DialogHolder.dialog = null
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries the gate's navigation graph first, then falls back to default up handling when
        // nothing is popped.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
