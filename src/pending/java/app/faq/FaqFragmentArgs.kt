package app.faq

import android.os.Bundle
import i1.e_2

data class FaqFragmentArgs(val contactArg: String? = null) : e_2 {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): app.faq.FaqFragmentArgs {
            bundle.classLoader = app.faq.FaqFragmentArgs::class.java.classLoader
            return app.faq.FaqFragmentArgs(
                if (bundle.containsKey("contactArg")) {
                    bundle.getString("contactArg")
                } else null
            )
        }
    }
}
