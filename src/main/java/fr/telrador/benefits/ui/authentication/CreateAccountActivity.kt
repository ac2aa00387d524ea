/*
 * Shows four cards and starts a sign-up flow when one is tapped. onCreate checks that each
 * required view exists, sets click listeners that call openDeepLink, and makes the toolbar the
 * action bar. openDeepLink combines a string resource with an argument string to build a deep
 * link. It then launches that link through signUpLauncher, whose callback closes this screen when
 * the flow returns RESULT_OK.
 */
package fr.telrador.benefits.ui.authentication

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.updateDeepLinkWithArgs
import fr.telrador.benefits.ui.common.view.CardViewItem

class CreateAccountActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_benefits_create_account, null, false)
        // Every required view must be present; otherwise the id of the missing one is reported
        var missingViewId = R.id.jaltebex
        // Each lookup first stores its id in missingViewId. When a lookup returns null,
        // return@bind leaves the block with that id still stored, and control falls through to the
        // throw below.
        run bind@{
            val jaltebex = view.findViewById<CardViewItem>(missingViewId) ?: return@bind
            missingViewId = R.id.cado
            val cado = view.findViewById<CardViewItem>(missingViewId) ?: return@bind
            missingViewId = R.id.cesu
            val cesu = view.findViewById<CardViewItem>(missingViewId) ?: return@bind
            missingViewId = R.id.comiteo
            val comiteo = view.findViewById<CardViewItem>(missingViewId) ?: return@bind
            missingViewId = R.id.guideline_end
            view.findViewById<Guideline>(missingViewId) ?: return@bind
            missingViewId = R.id.guideline_start
            view.findViewById<Guideline>(missingViewId) ?: return@bind
            missingViewId = R.id.instructions
            view.findViewById<MaterialTextView>(missingViewId) ?: return@bind
            missingViewId = R.id.subtitle
            view.findViewById<MaterialTextView>(missingViewId) ?: return@bind
            missingViewId = R.id.toolbar
            val toolbar = view.findViewById<MaterialToolbar>(missingViewId) ?: return@bind

            // jaltebex, comiteo and cesu pass defaultArgs; only cado passes cadoOSUnknownArgs.
            jaltebex.setOnClickListener { openDeepLink(defaultArgs) }
            cado.setOnClickListener { openDeepLink(cadoOSUnknownArgs) }
            comiteo.setOnClickListener { openDeepLink(defaultArgs) }
            cesu.setOnClickListener { openDeepLink(defaultArgs) }

            setContentView(view as ConstraintLayout)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // run is inline, so this returns from onCreate itself and skips the throw.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    /**
     * Handles the up arrow enabled in onCreate by closing this activity and reporting the event as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private val defaultArgs = "1"
    private val cadoOSUnknownArgs = "2"
    /**
     * Property initializers run while the activity is constructed, so this registration happens
     * before onCreate, as the Activity Result API requires. Any result other than RESULT_OK leaves
     * this screen open.
     */
    private val signUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) finish()
    }
    fun openDeepLink(args: String)
    = with(updateDeepLinkWithArgs(getString(R.string.deeplink_sign_up_product), args)) deeplink@{
        with(Intent()) {
            action = "fr.telrador.benefits.action.OPEN_HOME"
            putExtra("start_destination_deeplink", this@deeplink)
            signUpLauncher.launch(this)
        }
    }


    companion object {
        private const val defaultCode = 0
    }
}
