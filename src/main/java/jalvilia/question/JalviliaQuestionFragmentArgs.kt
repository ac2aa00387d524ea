/*
 * Carries one JalviliaNextQuestionResponse between navigation destinations as a Bundle entry under
 * the key "question". toBundle writes it as a Parcelable, and fromBundle reads it back after
 * checking that the key is present, the type is supported and the value is not null.
 */
package jalvilia.question

import android.os.Bundle
import android.os.Parcelable
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionResponse
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Arguments to the JalviliaQuestionFragment.
 */
data class JalviliaQuestionFragmentArgs(val question: JalviliaNextQuestionResponse) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("question", question) }

    companion object {
        /**
         * Create the arguments from a [Bundle].
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): JalviliaQuestionFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel the app's own
            // model class.
            bundle.setClassLoader(JalviliaQuestionFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("question")) {
                throw IllegalArgumentException("Required argument \"question\" is missing and does not have an android:defaultValue")
            }

            // This check inspects the class itself rather than the stored value, so it passes or
            // fails the same way for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(JalviliaNextQuestionResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                    JalviliaNextQuestionResponse::class.java
                )
            ) {
                throw UnsupportedOperationException(JalviliaNextQuestionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return JalviliaQuestionFragmentArgs(
                bundle["question"] as JalviliaNextQuestionResponse? ?: throw IllegalArgumentException(
                    "Argument \"question\" is marked as non-null but was passed a null value."
                )
            )
        }
    }
}
