/*
 * Reads the bottom sheet's optional hasRecentReissueRequest flag from a navigation Bundle. A
 * missing key gives false, the same as the constructor default. The class defines no toBundle.
 */
package ui.security

import android.os.Bundle
import androidx.navigation.NavArgs

data class PinCodeOnBoardingBottomSheetFragmentArgs(
  val hasRecentReissueRequest: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PinCodeOnBoardingBottomSheetFragmentArgs {
      bundle.setClassLoader(PinCodeOnBoardingBottomSheetFragmentArgs::class.java.classLoader)
      val __hasRecentReissueRequest : Boolean
      if (bundle.containsKey("hasRecentReissueRequest")) {
        __hasRecentReissueRequest = bundle.getBoolean("hasRecentReissueRequest")
      } else {
        __hasRecentReissueRequest = false
      }
      return PinCodeOnBoardingBottomSheetFragmentArgs(__hasRecentReissueRequest)
    }
  }
}
