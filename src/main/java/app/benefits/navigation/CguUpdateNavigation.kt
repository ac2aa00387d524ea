package app.benefits.navigation

import android.os.Bundle
import wd.CguTypeIds
import fr.telrador.benefits.R
import app.benefits.UserRepository
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Navigation task for CGU update process.
 *
 * @param activity is the current Android activity.
 * @param cguTypes is the list of CGU to validate.
 */
class CguUpdateNavigation(
    private val activity: BenefitsNavigationActivity,
    private val cguTypes: List<UserRepository.UserPlan>
) : () -> Unit {
    /**
     * Task implementation for the activity.
     */
    override fun invoke() {
        // Plan names serve as the CGU type ids; an empty list yields an empty array.
        val cguIds = CguTypeIds(cguTypes.map { it.name }.toTypedArray())

        val bundle = Bundle()
        bundle.putStringArray("cguTypeIds", cguIds.ids)

        // No navigation options are passed, so the graph defaults apply.
        activity.navController.navigate(R.id.navigation_cgu_update, bundle, null)
    }
}
