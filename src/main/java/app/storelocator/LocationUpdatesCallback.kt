/*
 * Hands the last location of a result batch to the fragment while it is attached, then unregisters
 * itself from the client so the request ends after its first result.
 */
package app.storelocator

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

internal class LocationUpdatesCallback(
    private val fragment: LocationAwareFragment,
    private val locationClient: FusedLocationProviderClient
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        if (fragment.context != null) {
            fragment.onLocationReceived(
                locationResult.locations.lastOrNull()!!
            )
        }

        // Removal happens even when the fragment has detached, so updates stop in either case.
        locationClient.removeLocationUpdates(this)
    }
}
