/*
 * Carries two optional navigation arguments, an app package name and a workflow flag, and converts
 * them to and from a Bundle.
 */
package wallet.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class WalletResultFragmentArgs(
    val packageAppName: String? = null,
    val isFromCadoSpendWorkflow: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Both keys are always written, even a null name, so fromBundle reads back the same
        // values.
        result.putString("packageAppName", this.packageAppName)
        result.putBoolean("isFromCadoSpendWorkflow", this.isFromCadoSpendWorkflow)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletResultFragmentArgs {
            bundle.setClassLoader(WalletResultFragmentArgs::class.java.classLoader)
            // A missing key falls back to the constructor default: null for the name, false for
            // the flag.
            return WalletResultFragmentArgs(
                if (bundle.containsKey("packageAppName")) bundle.getString("packageAppName") else null,
                if (bundle.containsKey("isFromCadoSpendWorkflow")) bundle.getBoolean("isFromCadoSpendWorkflow") else false
            )
        }
    }
}
