package app.observers

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The works council's link page's navigation argument: whether it stands for the blocking
 * add-product screen (then the app's state is reset once done).
 */
data class IntensiteamAddViewModel(val finished: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = IntensiteamAddViewModel(bundle.getBoolean("isBlocking"))
    }
}
