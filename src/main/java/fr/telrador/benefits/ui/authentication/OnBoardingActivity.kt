/*
 * Entry screen that picks between going straight home and showing sign-in and create-account
 * choices. If AuthStateStore reports an authorized state, onCreate forwards any navigation_id and
 * push_key extras in an OPEN_HOME intent and never inflates a layout. homeLauncher then finishes
 * this activity whatever the result is. Otherwise onCreate checks the layout's views, formats the
 * credentials message and wires the two buttons. Sign-in first dismisses dialogs through
 * DialogHolder and then launches the authentication screen, closing this one only on RESULT_OK.
 * onDestroy dismisses and clears the shared dialog held in DialogHolder.
 */
package fr.telrador.benefits.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import api.AuthStateStore
import app.binding.HeadlineBinding
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.buildIntent
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText
import fr.telrador.benefits.ui.unauthenticated.AuthenticationActivity

class OnBoardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars; this is set before the authorization
        // check, so it applies on both paths.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val state = AuthStateStore.getInstance(this).getState()
        if(state.isAuthorized){
            var data: Intent
            // push_key is forwarded only together with navigation_id; without navigation_id the
            // home intent carries no extras.
            if(intent.hasExtra("navigation_id")){
                val navId = intent.getIntExtra("navigation_id", 0)
                val pushKey = intent.getStringExtra("push_key")
                data = Intent().apply {
                    action = "fr.telrador.benefits.action.OPEN_HOME"
                    putExtra("navigation_id", navId)
                    putExtra("push_key", pushKey)
                }
            }else{
                data = Intent().apply {
                    action = "fr.telrador.benefits.action.OPEN_HOME"
                }
            }
            // Returning here skips setContentView, so this activity stays without a layout until
            // homeLauncher finishes it.
            homeLauncher.launch(data)
            return
        }
        val view = layoutInflater.inflate(R.layout.activity_on_boarding, null, false)
        // Every required view must be present; otherwise the id of the missing one is reported
        var missingViewId = R.id.card_view
        // Each lookup first stores its id in missingViewId, so a missing view leaves its id for
        // the exception thrown after the block.
        run bind@{
            val cardView = view.findViewById<MaterialCardView>(missingViewId) ?: return@bind
            missingViewId = R.id.create_account
            val createAccountButton = view.findViewById<MaterialButton>(missingViewId) ?: return@bind
            missingViewId = R.id.credential_message
            val credentialMessage = view.findViewById<MaterialTextView>(missingViewId) ?: return@bind
            missingViewId = R.id.logo
            val logo = view.findViewById<ImageView>(missingViewId) ?: return@bind
            // The inflated root is used as a CoordinatorLayout; it fills two slots of
            // HeadlineBinding and is later set as the content view.
            val layout = view as CoordinatorLayout
            missingViewId = R.id.sign_in
            val signInButton = view.findViewById<MaterialButton>(missingViewId) ?: return@bind
            val binding = HeadlineBinding(
                layout,
                cardView,
                createAccountButton,
                credentialMessage,
                logo,
                layout,
                signInButton
            )

            // Passes the full message resource, null, and three resources for the parts to make
            // bold.
            credentialMessage.setSpannableBoldText(
                R.string.on_boarding_credentials_message,
                null,
                R.string.on_boarding_credentials_message_first_bold_part,
                R.string.on_boarding_credentials_message_second_bold_part,
                R.string.on_boarding_credentials_message_third_bold_part
            )
            // Sign-in goes through OpenAuthenticationAction, so dialogs tracked by DialogHolder
            // are dismissed before AuthenticationActivity starts.
            signInButton.setOnClickListener { OpenAuthenticationAction(this).invoke() }
            // Create-account is started with plain startActivity, so its result never finishes
            // this screen.
            createAccountButton.setOnClickListener { startActivity(buildIntent(CreateAccountActivity::class.java)) }

            setContentView(layout)
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    /**
     * Finishes on any result code, so leaving home also closes onboarding.
     */
    private val homeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish()
    }
    /**
     * A cancelled authentication leaves onboarding open so the user can choose again.
     */
    private val authLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) finish()
    }

    /**
     * Kept as a function object so the sign-in click only builds and invokes it. It reaches
     * authLauncher through the activity it wraps, so it must be built for an activity whose
     * launchers are already registered.
     */
    class OpenAuthenticationAction(private val activity: OnBoardingActivity) : () -> Unit {
        override fun invoke() = with(activity) {
            DialogHolder.dismissDialogs(this)
            val authenticationIntent = buildIntent(AuthenticationActivity::class.java)
            authLauncher.launch(authenticationIntent)
        }
    }


    /**
     * The dialog is dismissed only while it is showing, but the shared reference is cleared either
     * way, before super.onDestroy runs.
     */
    override fun onDestroy() {
        val dialog = DialogHolder.dialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        DialogHolder.dialog = null
        super.onDestroy()
    }

    companion object {
        private const val defaultCode = 0
    }
}
