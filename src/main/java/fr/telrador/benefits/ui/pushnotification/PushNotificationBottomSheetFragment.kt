/*
 * Shows a bottom sheet that asks the user to turn on push notifications, with an agree button and
 * a refuse button. onAttach registers a permission launcher, onCreateView checks the layout and
 * keeps a binding, and configureDialog wires the two buttons through that binding. Agreeing either
 * requests POST_NOTIFICATIONS and passes the result to enablePush, or turns push on directly. The
 * binding is valid from onCreateView to onDestroyView, and the launcher from onAttach to onDetach.
 */
package fr.telrador.benefits.ui.pushnotification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import fr.telrador.benefits.ui.common.tools.enablePush
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.binding.LinearButtonsBinding
import resources.R

class PushNotificationBottomSheetFragment : BaseBottomSheetDialog(true) {

    /**
     * Emptied by clearCache, which onDestroyView calls after the binding is released.
     */
    private val cachedItems = mutableMapOf<Any, Any>()
    /**
     * Set in onCreateView only after every required view is found, and cleared in onDestroyView.
     * getContentView and configureDialog dereference it with !!, so they must run while the view
     * exists.
     */
    private var binding: LinearButtonsBinding? = null
    /**
     * Registered in onAttach, which is early enough because AndroidX requires registration before
     * the fragment is started. It is nulled in onDetach, so a click after detachment launches
     * nothing.
     */
    @JvmField var notificationPermissionLauncher: ActivityResultLauncher<String>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback gets true if the permission was granted and false otherwise. enablePush
        // receives that value either way, so a denial also closes the sheet.
        notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            requireActivity().enablePush(it)
            dismiss()
        }
    }

    override fun getContentView(): View {
        return binding!!.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_push_notification_bottom_sheet, container, false)
        // The id of the last looked-up view is reported when a required view is missing
        var id = R.id.bt_agree
        val agreeButton: MaterialButton? = ViewBindings.findChildViewById<MaterialButton>(root, id)
        if (agreeButton != null) {
            id = R.id.bt_refuse
            val refuseButton: MaterialButton? = ViewBindings.findChildViewById<MaterialButton>(root, id)
            if (refuseButton != null) {
                id = R.id.description
                if (ViewBindings.findChildViewById<MaterialTextView>(root, id) != null) {
                    id = R.id.lever
                    if (ViewBindings.findChildViewById<View>(root, id) != null) {
                        id = R.id.title
                        if (ViewBindings.findChildViewById<MaterialTextView>(root, id) != null) {
                            // The binding holds only the root and the two buttons. Description,
                            // lever and title are checked for presence but not kept.
                            val bind = LinearButtonsBinding(root as LinearLayoutCompat, agreeButton, refuseButton, 1)
                            binding = bind
                            return bind.root
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if bt_refuse is absent, id still
        // holds R.id.bt_refuse and the message names it.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun configureDialog() {
        super.configureDialog()
        binding!!.apply {
            // firstButton is the agree button found above.
            firstButton.setOnClickListener {
                // From API 33 a permission not yet granted is asked for, and the sheet stays open
                // until its result arrives; otherwise push is turned on at once.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    requireActivity().enablePush(true)
                    dismiss()
                }
            }
            // Refusing closes the sheet without calling enablePush.
            secondButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun clearCache() {
        cachedItems.clear()
    }

    override fun onDestroyView() {
        // Cleared first, so that nothing reads a binding whose views are being torn down.
        binding = null
        super.onDestroyView()
        clearCache()
    }

    override fun onDetach() {
        notificationPermissionLauncher = null
        super.onDetach()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
