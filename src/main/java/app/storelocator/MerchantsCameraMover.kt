package app.storelocator

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import fr.telrador.benefits.common.model.open.Coordinates
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment

/**
 * Observer used to move the map camera to a specified location
 */
class MerchantsCameraMover(val merchantsFragment: MerchantsFragment) : (Any) -> Unit {
    /**
     * Any value other than Coordinates throws. If the map is not assigned yet, the move is
     * dropped, not deferred.
     */
    override fun invoke(obj: Any) {
        (obj as Coordinates).also { momentCameraPosition ->
            merchantsFragment.googleMapOrNull()?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(momentCameraPosition.latitude, momentCameraPosition.longitude)))
        }
    }
}

// googleMap is lateinit and its isInitialized check can't be reached from outside the fragment
private fun MerchantsFragment.googleMapOrNull() =
    try {
        // The lateinit read throws until googleMap is assigned, so this gives null instead.
        googleMap
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
