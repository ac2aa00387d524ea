package fr.telrador.benefits.ui.common.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.remotestatus.RemoteStatusActivity

/*
 * This method sets a fragment result built from [pairs] on the current FragmentActivity's
 * [supportFragmentManager] under the given [requestKey]
 */
internal fun FragmentActivity.addFragmentResult(requestKey: String, vararg pairs: Pair<String, Any?>) {
    // Each pair becomes one bundle entry under its key.
    supportFragmentManager.setFragmentResult(requestKey, bundleOf(*pairs))
}

/*
 * this method create an [Intent] for the given [cls], an alternative to intent
 * constructor which uses a class reference, this alternative forwards the navigation id and
 * push key, or the start destination deeplink, of the current intent when present
 */
fun Activity.buildIntent(cls: Class<*>) = when {
    // The navigation id wins, so a start deeplink on the same intent is not forwarded; the 0
    // default is never used because hasExtra is checked first.
    intent.hasExtra("navigation_id") -> buildIntentWithFirstNavigation(
        this,
        intent.getIntExtra("navigation_id", 0),
        intent.getStringExtra("push_key"),
        cls
    )

    intent.hasExtra("start_destination_deeplink") -> buildIntentWithKeyStartDeeplink(
        this,
        intent.getStringExtra("start_destination_deeplink"),
        cls
    )

    else -> Intent(this, cls)
}

fun buildIntentWithFirstNavigation(
    context: Context,
    navigationId: Int,
    pushKey: String?,
    cls: Class<*>,
) =
    Intent(context, cls).apply {
        putExtra("navigation_id", navigationId)
        putExtra("push_key", pushKey)
    }

fun buildIntentWithKeyStartDeeplink(
    context: Context,
    startDestinationDeeplink: String?,
    cls: Class<*>,
) =
    Intent(context, cls).apply {
        putExtra("start_destination_deeplink", startDestinationDeeplink)
    }

fun Activity.getBrowsers(): List<ResolveInfo> {
    // This URI is only a probe to find apps that handle http VIEW intents; nothing is opened.
    val uri = Uri.parse("http://www.vwxyz.abcd")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // MATCH_ALL lists every matching activity, not only the default one.
    return packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
}

private fun Activity.goTo(targetActivity: Class<*>, resetTask: Boolean = false) {
    buildIntent(targetActivity).apply {
        // Assigning flags replaces any flags already on the intent rather than adding to them.
        if (resetTask) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }.also {
        startActivity(it)
        // The current activity finishes after starting the target, so Back does not return to it.
        finish()
    }
}

fun Activity.goToBenefitsActivity(resetTask: Boolean = false) {
    goTo(BenefitsNavigationActivity::class.java, resetTask)
}

fun Activity.goToOnBoarding() {
    goTo(OnBoardingActivity::class.java)
}

fun Activity.goToRemoteStatus() {
    goTo(RemoteStatusActivity::class.java)
}
