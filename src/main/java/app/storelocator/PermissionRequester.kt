/*
 * Re-issues the location permission request with code 1, which LocationAwareFragment handles. It
 * holds the fragment weakly, so proceed does nothing once the fragment is collected. cancel does
 * nothing.
 */
package app.storelocator

import app.codec.DateFormats
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class PermissionRequester(fragment: MerchantSearchFragment) : PermissionRequest {

    private val fragmentReference: WeakReference<LocationAwareFragment>

    init {
        fragmentReference = WeakReference<LocationAwareFragment>(fragment)
    }

    override fun proceed() {
        val owner = fragmentReference.get() ?: return
        owner.requestPermissions(DateFormats.LOCATION_PERMISSIONS, 1)
    }

    override fun cancel() {}
}
