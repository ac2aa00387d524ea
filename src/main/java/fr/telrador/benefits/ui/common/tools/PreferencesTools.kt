package fr.telrador.benefits.ui.common.tools

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import com.salesforce.marketingcloud.MarketingCloudSdk
import fr.telrador.benefits.i18n.R
import logging.ErrorLogger

/**
 * Return if a push notification should be requested, depending on the "shouldn't ask again" state set
 * by the [Activity.setPushNotification].
 * By Default it returns true.
 *     Use [Activity.setPushNotification] to save if the user does not want to receive push notification or if it has
 *     been accepted at least once
 */
fun Activity.shouldRequestForPushNotification(): Boolean = getPrivatePreferences().getBoolean(getString(R.string.preference_request_push_notification), true)

/**
 * Persist if the user is fine or not to receive the push notification
 *
 * @param accept
 *     True if the user accepts to receive push notification. The user will not be asked again.
 */
fun Activity.setPushNotification(accept: Boolean) {
    // Saving either answer clears the request flag, so shouldRequestForPushNotification returns
    // false afterwards.
    editPrivateSharedPreferences {
        putBoolean(getString(R.string.preference_enable_push_notification), accept)
        putBoolean(getString(R.string.preference_request_push_notification), false)
    }
}

/**
 * Check if the user has allowed push notification
 */
fun Activity.isPushNotificationAccepted(): Boolean {
    return getPrivatePreferences().getBoolean(getString(R.string.preference_enable_push_notification), false)
}

/**
 * Enable push notification through the MC SDK and save it in order to not ask again
 */
fun Activity.enablePush(enable: Boolean) {
    // The preference is only saved once the SDK hands back its instance, after push has been
    // switched.
    MarketingCloudSdk.requestSdk {
        if (enable) {
            it.pushMessageManager.enablePush()
        } else {
            it.pushMessageManager.disablePush()
        }
        setPushNotification(enable)
        ErrorLogger.log("MarketingCloud Sdk State after : " + it.sdkState)
    }
}

/**
 * Return if Jalvilia tutorial has been shown.
 */
fun Fragment.hasJalviliaTutorialShown(): Boolean =
    getPrivateSharedPreferences().getBoolean(getString(fr.telrador.benefits.i18n.R.string.jalvilia_tutorial_shown_key), false)

/**
 * Save flag "Jalvilia tutorial has been shown".
 */
fun Fragment.saveHasJalviliaTutorialShown() {
    editPrivateSharedPreferences {
        putBoolean(getString(fr.telrador.benefits.i18n.R.string.jalvilia_tutorial_shown_key), true)
    }
}

/**
 * Return if mobility onboard screen has already been shown.
 */
fun Fragment.hasMobilityOnboardShown(): Boolean =
    getPrivateSharedPreferences().getBoolean(getString(fr.telrador.benefits.i18n.R.string.mobility_onboard_shown_key), false)

/**
 * Save flag "hasMobilityOnboardShown".
 */
fun Fragment.saveHasMobilityOnboardShown() {
    editPrivateSharedPreferences {
        putBoolean(getString(fr.telrador.benefits.i18n.R.string.mobility_onboard_shown_key), true)
    }
}

/**
 * Return if Telbetra onboard screen has already been shown.
 */
fun Fragment.hasTelbetraOnboardShown(): Boolean =
    getPrivateSharedPreferences().getBoolean(getString(fr.telrador.benefits.i18n.R.string.telbetra_onboard_shown_key), false)

/**
 * Save flag "hasTelbetraOnboardShown".
 */
fun Fragment.saveHasTelbetraOnboardShown() {
    editPrivateSharedPreferences {
        putBoolean(getString(fr.telrador.benefits.i18n.R.string.telbetra_onboard_shown_key), true)
    }
}

/**
 * Is the pin onboarding has been shown.
 */
fun Activity.hasPinOnBoardingShown(): Boolean {
    // Activity.getPreferences keeps one file per activity class. This matches
    // saveHasPinOnBoardingShown only when the fragment's host is this activity.
    return getPrivatePreferences().getBoolean(getString(R.string.preference_show_pin_on_boarding), false)
}

/**
 * Save if the pin onboarding has been shown.
 *
 * @param hasShown
 *     True if it has been shown.
 */
fun Fragment.saveHasPinOnBoardingShown(hasShown: Boolean = true) {
    editPrivateSharedPreferences {
        putBoolean(getString(R.string.preference_show_pin_on_boarding), hasShown)
    }
}

/**
 * Is the transaction card has been set as new.
 */
fun Fragment.hasANewCard(): Boolean {
    return getPrivateSharedPreferences().getBoolean(getString(R.string.preference_save_has_a_new_card), false)
}

/**
 * Save is the transaction card is new.
 *
 * @param hasShown
 *     True if the transaction card is new.
 */
fun Fragment.saveIsTheCardNew(hasShown: Boolean = true) {
    editPrivateSharedPreferences {
        putBoolean(getString(R.string.preference_save_has_a_new_card), hasShown)
    }
}

/**
 * Add 1 to the Jaltebex e-card welcome print number
 */
fun Fragment.addJaltebexEcardWelcomePrint() {
    editPrivateSharedPreferences {
        // The count is read from the stored preferences, because the editor cannot read values.
        // With no stored value it starts from 0.
        val value = getPrivateSharedPreferences().getInt(getString(R.string.preference_counter_jaltebex_ecard_welcome_print), 0) + 1
        putInt(getString(R.string.preference_counter_jaltebex_ecard_welcome_print), value)
    }
}

/**
 * Does the jaltebex ecard welcome must be shown ?
 */
fun Fragment.needShowJaltebexEcardWelcome(): Boolean {
    // The welcome is shown for the first three prints only.
    return getPrivateSharedPreferences().getInt(getString(R.string.preference_counter_jaltebex_ecard_welcome_print), 0) < NUMBER_MAX_SHOW_WELCOME_JALTEBEX_ECARD
}

/**
 * Remove all the preferences related to the connected user.
 */
fun Fragment.removePreferencesLoggedOut() {
    // Removing these keys brings the push defaults back: ask again, and treat push as not
    // accepted. Onboarding flags are kept.
    editPrivateSharedPreferences {
        remove(getString(R.string.preference_transactions_cache))
        remove(getString(R.string.preference_request_push_notification))
        remove(getString(R.string.preference_enable_push_notification))
    }
}

/**
 * Edit values in the preferences.
 *
 * @param editWith
 *     Lambda which takes the private preferences Editor with the possible actions to edit the values.
 */
fun Activity.editPrivateSharedPreferences(editWith: SharedPreferences.Editor.() -> Unit) {
    val editor = getPrivatePreferences().edit()
    editor.editWith()
    // apply updates the in-memory values at once and writes to disk in the background.
    editor.apply()
}

/**
 * Edit values in the preferences.
 *
 * @param editWith
 *     Lambda which takes the private preferences Editor with the possible actions to edit the values.
 */
fun Fragment.editPrivateSharedPreferences(editWith: SharedPreferences.Editor.() -> Unit) {
    // Throws IllegalStateException when the fragment is not attached. The data goes to the host
    // activity's own preferences file.
    requireActivity().editPrivateSharedPreferences {
        editWith()
    }
}

/**
 * @return
 *     The active user SharedPreferences object.
 */
fun Activity.getPrivatePreferences(): SharedPreferences = getPreferences(Context.MODE_PRIVATE)

/**
 * @return
 *     The active user SharedPreferences object.
 */
fun Fragment.getPrivateSharedPreferences(): SharedPreferences {
    // Fragments hosted by different activities read different files.
    return requireActivity().getPrivatePreferences()
}

/**
 * Checked against the print count that addJaltebexEcardWelcomePrint increments.
 */
private const val NUMBER_MAX_SHOW_WELCOME_JALTEBEX_ECARD = 3

/**
 * Whether the user has already fetched the card's PIN code once, which a one-time password then
 * protects.
 */
fun Fragment.hasPinCode(): Boolean =
    getPrivateSharedPreferences().getBoolean(getString(R.string.preference_has_pin_code), false)
