/*
 * Receives the permission prompt's outcome for the card scan fragment. On proceed it asks for the
 * card scan permissions, and applyPreviewLayout later starts the scan with the stored preview
 * position and size.
 */
package cardscan

import fr.telrador.benefits.ui.unauthenticated.signup.CreditCardScanFragment
import java.lang.ref.WeakReference
import permission.CardScanPermissions
import permissions.dispatcher.PermissionRequest as PermissionAction

class CreditCardScanPermissionCallback(fragment: CreditCardScanFragment, val left: Float, val top: Float, val width: Int, val height: Int) :
    PermissionAction {

        /**
         * The fragment is held weakly, so each call here does nothing once the fragment has been
         * collected.
         */
        val fragment = WeakReference(fragment)

        override fun proceed() {
            this.fragment.get()?.run {
                requestPermissions(CardScanPermissions.permissions, 0)
            }
        }

        /** A refusal is told by the screen itself. */
        override fun cancel() = Unit

        fun applyPreviewLayout() {
            this.fragment.get()?.run {
                // startScan takes width, left, height, top in that order, which differs from the
                // constructor's order.
                startScan(this@CreditCardScanPermissionCallback.width, left, this@CreditCardScanPermissionCallback.height, top)
            }
        }
    }
