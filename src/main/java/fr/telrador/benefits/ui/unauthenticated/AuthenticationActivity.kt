/*
 * Runs an OpenID authorisation-code sign-in in a browser through AppAuth, then turns the browser's
 * redirect into a login. onCreate builds the endpoint configuration from a Koin property and
 * builds or restores the request. It launches the browser only on a first creation, and
 * browserLauncher passes the browser's result to handleRedirect. handleRedirect checks the code
 * and state before calling the view model's login. The view model's authorized and employee data
 * then load the employee and, through FinishAction, open the phone check screen, whose return
 * closes this one. The request is kept in the saved state so that a recreated screen still matches
 * the redirect.
 */
package fr.telrador.benefits.ui.unauthenticated

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.string as StringIds
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import fr.telrador.benefits.ui.common.tools.getBrowsers
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.ProfileViewModel
import account.secret.OnEmployeeLoaded
import fr.telrador.benefits.ui.phonemandatory.PhoneMandatoryActivity
import org.koin.android.ext.android.getKoin
import net.openid.appauth.AuthorizationRequest as AuthRequest
import net.openid.appauth.AuthorizationServiceConfiguration as AuthServiceConfiguration

class AuthenticationActivity : AppCompatActivity() {

    private val viewModel: ProfileViewModel by viewModel()
    /**
     * The launched screen's result is ignored and this activity finishes whatever it returns;
     * FinishAction is the only code that launches it.
     */
    private val finishLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish()
    }

    private val browserLauncher: ActivityResultLauncher<Intent>

    /**
     * Created in onCreate and disposed in onDestroy.
     */
    private var authService: net.openid.appauth.AuthorizationService? = null

    /** The authorisation request sent, kept with the screen's state: its redirect must carry its state. */
    private var authRequest: AuthRequest? = null

    init {
        // Registered in the init block because activity result launchers must be registered before
        // the activity is started.
        browserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleRedirect(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_authentication)

        // Once signed in, the user's employee is read; then the home shell opens through the
        // mandatory mobile number's check, and this screen closes when the check's screen does.
        viewModel.authorized.observe(this) { authorized -> if (authorized) viewModel.loadEmployee() }
        // Used as the function applied to each non-null employee, so a null value from the live
        // data never triggers FinishAction.
        val onEmployeeLoaded = OnEmployeeLoaded(FinishAction())
        viewModel.employee.observe(this) { employee -> employee?.let(onEmployeeLoaded) }

        // The second argument is the default used when the Koin property is absent; the endpoints
        // are formed by appending "authorize" and "token", so the value must end with a slash.
        val idpUrl = getKoin().getProperty("API_TELRADOR_IDP_URL", "https://auth.example/api/oauth/")
        // Only the authorisation and token endpoints are given; the two nulls leave the
        // registration and end-session endpoints unset.
        val authOIDConfig = AuthServiceConfiguration(
            Uri.parse(idpUrl + "authorize"), // authorisation uri
            Uri.parse(idpUrl + "token"), null, null
        )

        // Response type "code"; AppAuth's builder generates a new state and PKCE code verifier on
        // each build, so this request is used only when none was saved.
        val authRequestBuilder = AuthRequest.Builder(
            authOIDConfig, "YOUR_CLIENT_ID", "code",
            Uri.parse("benefits://accueil")
        ).build()

        val authService = net.openid.appauth.AuthorizationService(this).also { this.authService = it }
        // On recreation the request saved by onSaveInstanceState is restored, keeping the state
        // and code verifier that the pending redirect was issued for.
        val authRequest = (savedInstanceState?.getString("authRequest")?.let(AuthRequest::jsonDeserialize) ?: authRequestBuilder)
            .also { this.authRequest = it }

        try {
            // Only a first creation opens the browser; after recreation the earlier browser flow
            // is still under way and its result still reaches browserLauncher.
            if (savedInstanceState == null) browserLauncher.launch(authService.getAuthorizationRequestIntent(authRequest))
        } catch (anfe: ActivityNotFoundException) {
            // Reached when no installed activity can handle the authorisation intent; the
            // browsers' package names, joined with dashes, are recorded along with the exception.
            val installedBrowsers = getBrowsers()
            val crashReporter = CrashReporter.getInstance()
            crashReporter.setCustomKey(
                "browsers",
                installedBrowsers.joinToString(separator = "-") { it.activityInfo.packageName }
            )
            crashReporter.recordException(anfe)

            // The positive button opens a store listing for a browser, and the danger button
            // closes this screen.
            showMaterialDialog(
                StringIds.authentication_error_dialog_message,
                StringIds.authentication_error_dialog_store_redirection,
                onPositiveListener = { _, _ ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.android.chrome")))
                },
                dangerText = StringIds.authentication_error_dialog_close,
                onDangerousListener = { _, _ -> finish() }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("authRequest", authRequest?.jsonSerializeString())
    }

    override fun onDestroy() {
        // Releases the AppAuth service created in onCreate before the activity goes away.
        authService?.dispose()
        super.onDestroy()
    }

    /** Opens the home shell through the mandatory mobile number's check, then closes this screen. */
    inner class FinishAction : () -> Unit {
        override fun invoke() {
            finishLauncher.launch(Intent(this@AuthenticationActivity, PhoneMandatoryActivity::class.java))
        }
    }

    /**
     * Called when the browser activity is complete - reads the authorization code
     * from the redirect and logs in with it.
     */
    private fun handleRedirect(result: ActivityResult) {
        // A browser result without an intent, or without a URI in it, is recorded to the crash
        // reporter and otherwise ignored.
        val dataIntent = result.data ?: run {
            CrashReporter.getInstance().recordException(NullPointerException("Intent data is null"))
            return
        }
        val uri = dataIntent.data ?: run {
            CrashReporter.getInstance().recordException(NullPointerException("No code, no error found in URI"))
            return
        }

        // A redirect without a "code" parameter is ignored, and so is one that doesn't carry the
        // request's state.
        if (uri.queryParameterNames.contains("code")) {
            val codeValue = uri.getQueryParameter("code")

            // A "code" parameter whose value can't be read is recorded, and no login happens.
            if (codeValue == null) {
                CrashReporter.getInstance().recordException(NullPointerException("No code found in URI $uri"))
                return
            }
            if (uri.getQueryParameter("state") != authRequest?.state) return

            // The code verifier goes with the code so that the token exchange can prove it belongs
            // to the request that was started here.
            viewModel.login(codeValue, authRequest?.codeVerifier)
        }
    }
}
