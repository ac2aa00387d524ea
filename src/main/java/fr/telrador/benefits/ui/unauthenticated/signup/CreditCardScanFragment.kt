/*
 * Shows a camera preview and scans a card within a frame on screen. onCreateView builds the
 * binding by hand. setupActionBar sets the title for the workflow and, after the first layout
 * pass, reads sectionOne's position and size. If the permissions in CardScanPermissions are held,
 * it calls startScan at once. Otherwise it stores a pending permission callback and asks for them,
 * showing a rationale dialog first when Android calls for one. startScan feeds a CardScanner into
 * a CameraController as its frame processor, and onStart and onStop switch the controller's
 * observation on and off. The workflow argument also picks the result handler and decides whether
 * going back finishes the activity or pops the navigation stack.
 */
package fr.telrador.benefits.ui.unauthenticated.signup

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.CameraSettingBinding
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import app.ui.base.BaseFragment2
import camera.CameraController
import camera.configuration.CameraConfig
import cardscan.CadoNavigationAction
import cardscan.CardDataHandler
import cardscan.CardScanner
import cardscan.CreditCardScanFragmentArgs
import cardscan.CreditCardScanPermissionCallback
import cardscan.ScanErrorHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.ui.common.tools.makeAndShowSnackbar
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import fr.telrador.benefits.ui.common.tools.getSupportActionBar
import io.fotoapparat.view.CameraView
import kotlin.math.roundToInt
import permission.CardScanPermissions
import permissions.dispatcher.PermissionUtils as PermissionHelper

class CreditCardScanFragment : BaseFragment2(showHomeAsUp = true) {

    companion object {
        /**
         * Passed to requestPermissions and checked in onRequestPermissionsResult, so results of
         * other requests are ignored.
         */
        private const val PERMISSION_REQUEST_CODE = 0
    }

    /**
     * Navigation arguments; their workflow field picks the title, the scan handler and the back
     * behaviour.
     */
    val workflow: CreditCardScanFragmentArgs by navArgs()

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! in this class assumes the
     * view currently exists.
     */
    private var binding: CameraSettingBinding? = null
    private var scanner: CardScanner? = null
    /**
     * Null until startScan runs, so onStart and onStop do nothing before a scan has been set up.
     */
    private var presenter: CameraController? = null

    override var menuId: Int? = 0

    override fun bindViews() {
        // Relies on onCreateView having already set binding.
        binding!!.buttonView.setOnClickListener { navigateBack() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each required child is looked up in turn, and id keeps the last one tried so the thrown
        // exception names the missing view; for example, without v_target the message names that
        // id.
        val view = inflater.inflate(LayoutIds.fragment_card_scan, null, false)
        var id = ResourceIds.bt_set_code_manual
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ResourceIds.cv_scan
            val cameraView = ViewBindings.findChildViewById<CameraView>(view, id)
            if (cameraView != null) {
                id = ResourceIds.tv_target
                // These three views are checked for presence only; the binding does not keep them.
                if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                    id = ResourceIds.v_bottom_shadow
                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                        id = ResourceIds.v_left_shadow
                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                            id = ResourceIds.v_right_shadow
                            val rightShadow = ViewBindings.findChildViewById<View>(view, id)
                            if (rightShadow != null) {
                                id = ResourceIds.v_target
                                val target = ViewBindings.findChildViewById<View>(view, id)
                                if (target != null) {
                                    id = ResourceIds.v_top_shadow
                                    val topShadow = ViewBindings.findChildViewById<View>(view, id)
                                    if (topShadow != null) {
                                        binding = CameraSettingBinding(view as ConstraintLayout, button,
                                                cameraView, rightShadow, target, topShadow)
                                        return binding!!.rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and id then holds the id of the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views once they are destroyed; any later binding!!
        // would throw.
        binding = null
        super.onDestroyView()
    }

    override fun setupListeners() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode != PERMISSION_REQUEST_CODE) {
            return
        }

        // Counted as granted only when the result is non-empty and every entry is granted, because
        // all() alone is true for the empty array Android gives when the request is interrupted;
        // for example, [GRANTED, DENIED] shows the denied snackbar.
        if ((grantResults.isNotEmpty()) and grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Runs the callback stored when permission was requested.
            CardScanPermissions.pendingCallback?.applyPreviewLayout()
        } else {
            makeAndShowSnackbar(StringIds.signup_permission_denied)
        }

        // Cleared after either outcome so that a later request doesn't find a stale callback.
        CardScanPermissions.pendingCallback = null
    }

    override fun onStart() {
        super.onStart()
        // presenter is null until startScan, so the first start does nothing here.
        presenter?.activateObserve()
    }

    override fun onStop() {
        super.onStop()
        presenter?.deactivateObserve()
    }

    override fun setupActionBar() {
        super.setupActionBar()

        if (workflow.workflow == CardScanWorkflow.CARD_MIGRATION) {
            getSupportActionBar()?.setTitle(StringIds.card_migration_fragment_title)
        } else if (workflow.workflow == CardScanWorkflow.BIMPLI_ADD_PRODUCT || workflow.workflow == CardScanWorkflow.CADO_ADD_PRODUCT) {
            getSupportActionBar()?.setTitle(StringIds.add_product)
        }

        // Drops any earlier scanner and controller before the layout pass below sets up new ones.
        presenter = null
        scanner = null

        // Waits for layout so that sectionOne has a real position and size; the listener removes
        // itself, so it runs once per call.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                // x and y are float positions in the parent, while width and height are whole
                // pixels.
                val x = binding!!.sectionOne.x
                val y = binding!!.sectionOne.y
                val w = binding!!.sectionOne.width
                val h = binding!!.sectionOne.height

                val activity = requireActivity()
                val permissions = CardScanPermissions.permissions

                if (PermissionHelper.hasSelfPermissions(activity, *permissions)) {
                    startScan(w, x, h, y)
                } else {  // Not in permission, request it.
                    // Keeps the frame values so the scan can carry on once permission arrives,
                    // whether from the grant result or from the rationale dialog.
                    CardScanPermissions.pendingCallback = CreditCardScanPermissionCallback(this@CreditCardScanFragment, x, y, w, h)
                    // True for a permission that was denied before without "don't ask again"; in
                    // that case a dialog explains the need before asking again.
                    val shouldProvideRationale = permissions.any { p -> shouldShowRequestPermissionRationale(p) }
                    if (shouldProvideRationale) {
                        // If the user has denied the permission previously your app should provide
                        // additional rationale and ask again.
                        val request = CardScanPermissions.pendingCallback
                        if (request != null) {
                            val context = requireContext()
                            // OK calls proceed on the pending callback, Cancel shows only the
                            // denied snackbar, and dismissing navigates back.
                            context.showMaterialDialog(
                                    title = StringIds.signup_permission_message,
                                    dismissText = StringIds.global_ok,
                                    neutralText = StringIds.signup_permission_title,
                                    onPositiveListener = { _, _ -> request.proceed() },
                                    dangerText = StringIds.global_cancel,
                                    onDangerousListener = { _, _ ->
                                        this@CreditCardScanFragment.makeAndShowSnackbar(StringIds.signup_permission_denied)
                                    },
                                    onDismiss = { navigateBack() }
                            )
                        }
                    } else {
                        // The answer arrives in onRequestPermissionsResult with
                        // PERMISSION_REQUEST_CODE.
                        requestPermissions(
                                permissions,
                                PERMISSION_REQUEST_CODE
                        )
                    }
                }
            }
        })
    }

    override fun navigateBack() {
        // In sign-up the scan screen ends the whole activity; in any other workflow it only leaves
        // this destination.
        if (workflow.workflow == CardScanWorkflow.SIGN_UP) {
            requireActivity().finish()
        } else {
            findNavController().popBackStack()
        }
    }

    fun startScan(w: Int, x: Float, h: Int, y: Float) {
        val callback: CardDataHandler?
        val cadoCallback: CadoNavigationAction?
        val isCado: Boolean
        // Exactly one handler is built: CADO_ADD_PRODUCT gets CadoNavigationAction with isCado
        // true, and every other workflow gets CardDataHandler.
        if (workflow.workflow == CardScanWorkflow.CADO_ADD_PRODUCT) {
            cadoCallback = CadoNavigationAction(this)
            isCado = true
            callback = null
        } else {
            callback = CardDataHandler(this)
            isCado = false
            cadoCallback = null
        }

        // The scanner receives the frame's rounded position and its size; for example, x 12.6 and
        // width 300 become 13 and 300.
        scanner = CardScanner(requireActivity(),
                x.roundToInt(),
                y.roundToInt(), w, h, callback, isCado, cadoCallback)

        // The scanner is the camera's frame processor, so frames reach it while observation is
        // active.
        presenter = CameraController(requireContext(),
                binding!!.cameraView as CameraView,
                CameraConfig(frameProcessor = scanner),
                ScanErrorHandler(this))

        // Observation is switched on at once because onStart has usually already run before the
        // controller exists.
        presenter!!.activateObserve()
    }
}
