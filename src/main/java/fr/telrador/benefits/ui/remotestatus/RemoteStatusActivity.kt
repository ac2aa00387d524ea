/*
 * Builds a status screen from the remote config: a title, a message and up to two buttons whose
 * labels and actions come from the status container's button list. onCreate inflates the layout,
 * checks that every required view exists, then fills the views from
 * remoteConfigManager.getRemoteStatus(), which must be non-null by then. The first button takes
 * LINK, which opens a URI, or QUIT, which calls finishAffinity. The second button takes CANCEL,
 * which calls finish. observeViewModel loads the employee and observes two LiveData streams: an
 * employee emission dismisses the shared dialog and moves to onboarding, and each profile action
 * is handed to DialogHolder.handleStatus.
 */
package fr.telrador.benefits.ui.remotestatus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dialog.DialogHolder
import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.common.remoteconfig.AppStatusContainer.Button
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.goToOnBoarding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.ProfileViewModel
import resources.R

class RemoteStatusActivity : AppCompatActivity() {
    private val cachedItems = mutableMapOf<Any, Any>()

    /**
     * Resolved lazily through Koin on first access.
     */
    private val remoteConfigManager by inject<RemoteConfigManager>()
    /**
     * A Koin-provided ProfileViewModel scoped to this activity.
     */
    private val statusViewModel by viewModel<ProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent because setContentView attaches it later.
        val root = layoutInflater.inflate(R.layout.activity_remote_status, null, false)
        // The id of the last looked-up view is reported when a required view is missing
        var id = R.id.bt_first
        val btFirst: MaterialButton? = ViewBindings.findChildViewById<MaterialButton>(root, id)
        if (btFirst != null) {
            id = R.id.bt_second
            val btSecond: MaterialButton? = ViewBindings.findChildViewById<MaterialButton>(root, id)
            if (btSecond != null) {
                id = R.id.iv_images
                if (ViewBindings.findChildViewById<ImageView>(root, id) != null) {
                    id = R.id.iv_logo
                    if (ViewBindings.findChildViewById<ImageView>(root, id) != null) {
                        id = R.id.tv_message
                        val tvMessage: TextView? = ViewBindings.findChildViewById<MaterialTextView>(root, id)
                        if (tvMessage != null) {
                            id = R.id.tv_title
                            val tvTitle: TextView? = ViewBindings.findChildViewById<MaterialTextView>(root, id)
                            if (tvTitle != null) {
                                setContentView(root as ConstraintLayout)

                                // Throws a NullPointerException if no remote status is available.
                                val remoteStatus = remoteConfigManager.getRemoteStatus()!!
                                val container = remoteStatus.appStatusContainer
                                tvTitle.text = container.title
                                tvMessage.text = container.message
                                // Picks the first CANCEL entry. The loop below also rewrites
                                // btSecond for every CANCEL entry, so with several such entries
                                // the last one's label and listener are what remain.
                                var cancelButton: Button? = null
                                for (action in container.buttons) {
                                    if (action.type == Button.Type.CANCEL) {
                                        cancelButton = action
                                        break
                                    }
                                }
                                if (cancelButton != null) {
                                    btSecond.visibility = View.VISIBLE
                                    btSecond.text = cancelButton.label
                                    btSecond.setOnClickListener {
                                        finish()
                                    }
                                }
                                // LINK and QUIT both target btFirst, so the later entry in list
                                // order wins. For example, [LINK, QUIT] leaves btFirst showing the
                                // QUIT label and calling finishAffinity. A button with no matching
                                // entry keeps the visibility set in the layout.
                                for (action in container.buttons) {
                                    when (action.type) {
                                        Button.Type.LINK -> {
                                            btFirst.visibility = View.VISIBLE
                                            btFirst.text = action.label
                                            btFirst.setOnClickListener {
                                                // action.value is parsed as a URI and handed to any
                                                // activity that can view it.
                                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.value)))
                                            }
                                        }
                                        Button.Type.QUIT -> {
                                            btFirst.visibility = View.VISIBLE
                                            btFirst.text = action.label
                                            btFirst.setOnClickListener {
                                                // Closes this activity and those below it in the
                                                // task that share its affinity.
                                                finishAffinity()
                                            }
                                        }
                                        Button.Type.CANCEL -> {
                                            btSecond.visibility = View.VISIBLE
                                            btSecond.text = action.label
                                            btSecond.setOnClickListener {
                                                finish()
                                            }
                                        }
                                        else -> Unit
                                    }
                                }
                                // Skips the missing-view error below once every view has been
                                // found and filled.
                                return
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_message is absent, id still holds R.id.tv_message and the message
        // names it.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun observeViewModel() {
        val model = statusViewModel
        // Loading is started before the observers are attached. Since LiveData delivers its latest
        // value on subscription, a result that arrives first is still received.
        model.loadEmployee()
        val observer = OnboardingRedirectHandler()
        // The function-typed handler is wrapped as an Observer, and the subscription is tied to
        // this activity's lifecycle.
        model.employee.observe(this, Observer(observer))
        val actionObserver = AccountStatusHandler()
        model.updateEventsLive.observe(this, Observer(actionObserver))
    }

    /**
     * The action's content is ignored: every ProfileAction triggers the same handleStatus call
     * with this activity.
     */
    private inner class AccountStatusHandler : (ProfileViewModel.ProfileAction) -> Unit {
        override fun invoke(action: ProfileViewModel.ProfileAction) {
            DialogHolder.handleStatus(this@RemoteStatusActivity)
        }
    }

    /**
     * The employee value itself is unused; any emission leads to onboarding.
     */
    private inner class OnboardingRedirectHandler : (Employee) -> Unit {
        override fun invoke(employee: Employee) {
            // The shared dialog is dismissed only if it is showing. The reference is then cleared
            // so that later checks on DialogHolder find no dialog.
            if (DialogHolder.dialog?.isShowing == true) {
                DialogHolder.dialog?.dismiss()
            }
            DialogHolder.dialog = null
            this@RemoteStatusActivity.goToOnBoarding()
        }
    }
}
