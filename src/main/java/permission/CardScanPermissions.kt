package permission

import android.Manifest
import cardscan.CreditCardScanPermissionCallback

/** The card scan's permissions, and the request that waits for the user's answer. */
object CardScanPermissions {
    val permissions = arrayOf(Manifest.permission.CAMERA)

    var pendingCallback: CreditCardScanPermissionCallback? = null
}
