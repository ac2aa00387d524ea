package closing

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the closing's confirmation: the email the refund is confirmed to and the refunded amount. */
data class ConfirmationArgs(val email: String, val amount: Float) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("email", email)
        putFloat("amount", amount)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationArgs {
            require(bundle.containsKey("email") && bundle.containsKey("amount")) { "Required arguments \"email\" and \"amount\" are missing" }
            return ConfirmationArgs(bundle.getString("email")!!, bundle.getFloat("amount"))
        }
    }
}
