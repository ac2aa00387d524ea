/*
 * Handles a click on a profile view by navigating away from the ProfileFragment it was built for.
 * The destination is fixed once by the type given at construction, so each instance serves one
 * kind of view.
 */
package profile

import android.view.View
import app.resources.ResourceIds
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import fr.telrador.benefits.ui.profile.ProfileFragment
import navigation.findNavControllerSafely

class ProfileClickListener(val fragment: ProfileFragment, val type: Int) : View.OnClickListener {


    override fun onClick(view: View) {
        // Type 0 opens the login profile screen, any other type the FAQ
        when (type) {
            0 -> fragment.findNavControllerSafely().navigate(ResourceIds.action_profile_to_login_profile, null, null)
            else ->             fragment.navigateToFaq()
        }
            }
}
