/*
 * Looks up the device location through a chain of stages: permission check, then location-settings
 * check, then Play Services availability, then a read of the last known location that falls back
 * to an update request. Each stage either calls the next one or reports a FailureReason through
 * notifyFailure. Asynchronous results return through onRequestPermissionsResult, the resolution
 * launcher registered in onAttach, onActivityResult, and the PermissionRequester,
 * LocationSettingsHandler and LocationUpdatesCallback objects. Subclasses supply handleFailure and
 * onLocationReceived, and requestLocationPermission starts the chain.
 */
package app.storelocator

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.codec.DateFormats
import fr.telrador.benefits.R.string as StringIds
import app.ui.base.BaseAuthenticationFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import permissions.dispatcher.PermissionUtils

/**
 * Fragment handling location services and permission.
 */
abstract class LocationAwareFragment : BaseAuthenticationFragment() {

    /**
     * Enum covering the different failing possible causes.
     */
    enum class FailureReason {
        /**
         * Reported when the rationale dialog is cancelled or any requested permission is denied.
         */
        USER_REFUSED_PERMISSION,
        /**
         * Reported when the Play Services error cannot be resolved by the user or no error dialog
         * could be built.
         */
        PLAY_SERVICES_TECHNICAL,
        /**
         * Reported when the Play Services error dialog returns a result other than OK.
         */
        PLAY_SERVICES,
        SETTING_TECHNICAL,
        SETTING
    }

    companion object {
        // Request code used when showing the Play Services error dialog.
        const val REQUEST_CHECK_SERVICES = 1247
    }

    // Launches the resolution of the location settings.
    lateinit var resolutionLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Checks permissions of the device to know if the user allows or not to access the Location data.
     */
    fun requestLocationPermission() {
        // If any permission in LOCATION_PERMISSIONS is missing, the permission path runs;
        // otherwise the chain goes straight to the settings check.
        if (!PermissionUtils.hasSelfPermissions(this.requireActivity(), *DateFormats.LOCATION_PERMISSIONS)) {
            // When a rationale is due for any permission, a dialog comes first: its positive
            // action re-requests through PermissionRequester, and its danger action reports
            // USER_REFUSED_PERMISSION.
            if (DateFormats.LOCATION_PERMISSIONS.any { this.shouldShowRequestPermissionRationale(it) }) {
                val request = PermissionRequester(this as MerchantSearchFragment)
                this.requireContext().showMaterialDialog(
                    title = StringIds.store_locator_location_permission_message,
                    neutralText = StringIds.store_locator_location_permission_title,
                    dismissText = StringIds.global_ok,
                    onPositiveListener = { _, _ -> request.proceed() },
                    dangerText = StringIds.global_cancel,
                    onDangerousListener = { _, _ -> notifyFailure(FailureReason.USER_REFUSED_PERMISSION) })
            } else {
                // Request code 1 must match the code that onRequestPermissionsResult checks and
                // the one PermissionRequester uses.
                this.requestPermissions(DateFormats.LOCATION_PERMISSIONS, 1)
            }
        } else {
            checkLocationSettings()
        }
    }

    /**
     * Notifies that something went wrong.
     */
    fun notifyFailure(reason: FailureReason) {
        // Failures that arrive after detach (null context) are dropped, so handleFailure only runs
        // while the fragment is attached.
        if (this.context != null) {
            this.handleFailure(reason)
        }
    }

    /**
     * Implement this method to react to the error.
     */
    abstract fun handleFailure(reason: FailureReason)

    /**
     * Fetches the last known position of the device or triggers an update if the last position is null.
     */
    @SuppressLint("MissingPermission")
    fun fetchCurrentLocation() {
        val client = LocationServices.getFusedLocationProviderClient(this.requireActivity())
        // A cached fix is delivered at once. A null one means nothing is cached, so updates are
        // requested with locationRequest, and LocationUpdatesCallback delivers the first result
        // and then unregisters.
        val task = client.lastLocation.also { task ->
            task.addOnSuccessListener { location ->
                if (location != null) {
                    if (this@LocationAwareFragment.context != null) {
                        onLocationReceived(location)
                    }
                } else {
                    // Location not found, fetch it directly.
                    client.requestLocationUpdates(
                        this.locationRequest,
                        LocationUpdatesCallback(this, client),
                        Looper.myLooper()!!
                    )
                }
            }
        }
    }

    /**
     * Implement this method to do something when the location is found.
     */
    abstract fun onLocationReceived(location: Location)

    /**
     * Request the settings of the user device.
     */
    fun checkLocationSettings() {
        //Start Check LocationSettings
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(this.locationRequest)
        // The settings check uses the same locationRequest that the update request uses, so a pass
        // covers exactly the request made later.
        val client: SettingsClient = LocationServices.getSettingsClient(this.requireContext())
        val result = client.checkLocationSettings(builder.build()).also {
            it.addOnSuccessListener { checkPlayServices() }
        }

        // Failures go to LocationSettingsHandler, and success continues at checkPlayServices.
        result.addOnFailureListener(
            LocationSettingsHandler(this)
        )
    }

    // Creates the locationRequest.
    val locationRequest: LocationRequest = LocationRequest.create().apply {
        // High accuracy with zero intervals asks for fixes as fast as the provider delivers them.
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 0L
        fastestInterval = 0L
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 1 is handled here. verifyPermissions must accept every grant result for the
        // chain to continue; otherwise it ends with USER_REFUSED_PERMISSION.
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkLocationSettings()
            } else {
                notifyFailure(FailureReason.USER_REFUSED_PERMISSION)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because registerForActivityResult must be called before the
        // fragment is created. Until then resolutionLauncher is uninitialized and throws if read.
        this.resolutionLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            SettingsResultCallback(this)
        )
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            // Outcome of the Play Services error dialog from checkPlayServices: OK resumes at
            // fetchCurrentLocation, and any other result ends with PLAY_SERVICES.
            REQUEST_CHECK_SERVICES -> if (resultCode == Activity.RESULT_OK) {
                fetchCurrentLocation()
            } else {
                notifyFailure(FailureReason.PLAY_SERVICES)
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun checkPlayServices() {
        val availability = GoogleApiAvailability.getInstance()
        val activity = requireActivity()
        val result =
            availability.isGooglePlayServicesAvailable(activity.baseContext)

        // User-resolvable codes show the Play Services error dialog, whose outcome comes back to
        // onActivityResult under REQUEST_CHECK_SERVICES. All other codes end with
        // PLAY_SERVICES_TECHNICAL.
        if (result != ConnectionResult.SUCCESS) {
            if (availability.isUserResolvableError(result)) {
                val dialogOwner = availability.getErrorDialog(
                    activity,
                    result,
                    REQUEST_CHECK_SERVICES,
                    null
                )
                if (dialogOwner != null) {
                    dialogOwner.show()
                } else {
                    notifyFailure(FailureReason.PLAY_SERVICES_TECHNICAL)
                }
            } else {
                notifyFailure(FailureReason.PLAY_SERVICES_TECHNICAL)
            }
        } else {
            fetchCurrentLocation()
        }
    }

}
