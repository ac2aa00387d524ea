/*
 * Callable that opens the secret question screen for a login, passing it as
 * UpdateSecretQuestionFragmentArgs. A null login, or a nav controller not yet initialized, makes
 * the call do nothing, and no navigation is kept for later.
 */
package app.benefits.navigation

import app.resources.ResourceIds
import app.user.update.UpdateSecretQuestionFragmentArgs
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Navigates to secret question screen
 * @param activity the activity owning the navigation controller
 */
class SecretQuestionNavigator(
    private val activity: BenefitsNavigationActivity
) : (String?) -> Unit {
    override operator fun invoke(login: String?) {
        login?.let {
            if (activity.isNavControllerInitialized()) {
                activity.navController.navigate(
                    ResourceIds.navigation_benefits_secret_question,
                    UpdateSecretQuestionFragmentArgs(it).toBundle()
                )
            }
        }
    }
}
