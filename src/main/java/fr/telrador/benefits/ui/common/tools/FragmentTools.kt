package fr.telrador.benefits.ui.common.tools

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import api.AuthStateManager
import api.AuthStateStore
import com.google.android.material.datepicker.MaterialDatePicker
import net.openid.appauth.AuthState
import app.resources.ResourceIds
import app.benefits.PendingCguChecker
import app.benefits.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get

/**
 * Throws if the host is not an AppCompatActivity, and returns null when it has no action bar.
 */
fun Fragment.getSupportActionBar() =
    (requireActivity() as AppCompatActivity).supportActionBar

fun Fragment.navigateToCagnotte() {
    val applicationContext = requireContext().applicationContext
    // Throws if the store is not an AuthStateManager or no user id is set.
    val userId =
        (AuthStateStore.getInstance(applicationContext) as AuthStateManager).getState().getUserId()!!
    navigateToCustomTab("https://cagnotte.example/".buildCagnotteUrl(userId))
}

/**
 * Hands to onResult whether the signed-in user has accepted the CAGNOTTE CGU, read from the user's
 * CGU validations; a failed read shows the technical error.
 */
fun Fragment.navigateToCagnotte(onResult: (Boolean) -> Unit, context: Context) {
    val userRepository = (context.applicationContext as ComponentCallbacks).get<UserRepository>()
    val owner = if (view != null) viewLifecycleOwner else this
    val disposable = userRepository.getCachedAuthenticatedUser()
        .flatMap { userRepository.userApi.getCguValidations(it.id) }
        .map(PendingCguChecker)
        .subscribeOn(userRepository.ioScheduler)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ pending -> onResult(!pending) }, { makeAndShowTechnicalErrorSnackbar() })
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
    })
}

/** Opens the destination (or follows the action) of this id. */
fun Fragment.navigateToCustom(id: Int) = findNavController().navigate(id)

/** Opens the data-protection (GDPR) text. */
fun Fragment.navigateToUeProfile() = findNavController().navigate(fr.telrador.benefits.R.id.action_profile_to_profile_about_to_rgpd)

/** The drawable of the action bar's Up button in the screen's theme. */
fun Fragment.getHomeAsUpIndicatorId(): Int {
    val value = TypedValue()
    requireContext().theme.resolveAttribute(fr.telrador.benefits.R.attr.homeAsUpIndicator, value, true)
    return value.resourceId
}

/** The signed-in user's id: the subject of the ID token. */
private fun AuthState.getUserId(): String? = parsedIdToken?.subject

fun Fragment.navigateToCustomTab(url: String) {
    navigateToCustomTab(Uri.parse(url))
}

fun Fragment.navigateToFaq(contact: String? = null) {
    return findNavController().navigate(
        ResourceIds.navigation_faq,
        Bundle().apply { putString("contactArg", contact) }
    )
}

fun Fragment.navigateToUri(deepLink: String, vararg args: String) {
    val uri = Uri.parse(updateDeepLinkWithArgs(deepLink, *args))

    findNavController().navigate(uri)
}

/**
 * With no pairs, any existing arguments are kept.
 */
fun <T : Fragment> T.withArgs(vararg pairs: Pair<String, Any?>): T =
    apply { if (pairs.isNotEmpty()) { arguments = bundleOf(*pairs) } }

// Opens the uri in a custom tab
fun Fragment.navigateToCustomTab(uri: Uri) {
    val customTabsIntent: Intent = Intent(Intent.ACTION_VIEW).apply {
        // The session extra, even with a null binder, marks the intent as a Custom Tab request.
        if (!hasExtra("android.support.customtabs.extra.SESSION")) {
            val b = Bundle()
            BundleCompat.putBinder(b, "android.support.customtabs.extra.SESSION", null)
            putExtras(b)
        }
        putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        // add default extras
        putExtras(Bundle())
        putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
    }
    // requireContext throws when the fragment is not attached.
    val context: Context = requireContext()

    customTabsIntent.data = uri
    ContextCompat.startActivity(context, customTabsIntent, null)
}

/** Shows a date picker; the chosen day's UTC milliseconds go to the listener. */
fun Fragment.showDatePicker(onDateSelected: (Long) -> Unit) {
    val datePicker = MaterialDatePicker.Builder.datePicker().build()
    datePicker.addOnPositiveButtonClickListener { onDateSelected(it) }
    datePicker.show(childFragmentManager, javaClass.simpleName)
}
