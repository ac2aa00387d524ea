/*
 * Routes a dialog button press to one of four fragment actions chosen by the kind value, ignoring
 * both the dialog and which button was pressed. Each branch casts fragment to the type it expects,
 * so kind and fragment type must be paired when the listener is created.
 */
package app.employee

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import fr.telrador.benefits.R.string as StringIds
import app.storelocator.LocationAwareFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountUpdateBottomSheetFragment
import fr.telrador.benefits.ui.card.pincode.address.PinCodeAddressFragment
import fr.telrador.benefits.ui.common.tools.makeAndShowSnackbar
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.unauthenticated.signup.CreditCardScanFragment
import pincode.address.PinCodeReissueAction
import y5.e0_2

// Dialog button listener shared by several fragments; kind selects the owning fragment's action.
class FragmentDialogClickListener(val fragment: Fragment, val kind: Int) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (kind) {
      0 -> {
        val bottomSheet = fragment as DortaVexAmountUpdateBottomSheetFragment
        e0_2.I(bottomSheet).q()
      }
      // Runs the PIN reissue through runOnline, with this same fragment as the action's owner.
      1 -> {
        val pinCodeAddress = fragment as PinCodeAddressFragment
        pinCodeAddress.runOnline(action = PinCodeReissueAction(pinCodeAddress))
      }
      2 -> {
        val locationAware = fragment as LocationAwareFragment
        locationAware.onLocationError(LocationAwareFragment.LocationError.USER_REFUSED_PERMISSION)
      }
      else -> {
        // Any kind other than 0, 1 or 2 lands here, including negatives, so a wrong kind either
        // shows the permission-denied snackbar or fails the cast.
        val creditCardScan = fragment as CreditCardScanFragment
        creditCardScan.makeAndShowSnackbar(StringIds.signup_permission_denied)
      }
    }
  }
}
