/*
 * Carries the card scan screen's navigation arguments, a workflow and a blocking flag, to and from
 * an Android Bundle. toBundle writes them under the keys "worfklow" and "isBlocking", and
 * fromBundle reads those same key strings back. Missing keys fall back to the constructor
 * defaults, SIGN_UP and false. equals and hashCode compare both fields.
 */
package cardscan

import android.os.Bundle
import android.os.Parcelable
import fr.telrador.benefits.ui.unauthenticated.signup.CardScanWorkflow
import java.io.Serializable
import androidx.navigation.NavArgs as NavigationFragment

class CreditCardScanFragmentArgs(
    val workflow: CardScanWorkflow = CardScanWorkflow.SIGN_UP,
    val isBlocking: Boolean = false
) : NavigationFragment {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The workflow is stored as Parcelable or Serializable, whichever its class implements. If
        // it implements neither, no workflow key is written and fromBundle later yields SIGN_UP.
        if (Parcelable::class.java.isAssignableFrom(CardScanWorkflow::class.java)) {
            result.putParcelable("worfklow", this.workflow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardScanWorkflow::class.java)) {
            result.putSerializable("worfklow", this.workflow as Serializable)
        }
        result.putBoolean("isBlocking", this.isBlocking)
        return result
    }

    override fun toString(): String {
        return "CreditCardScanFragmentArgs(worfklow=${this.workflow}, isBlocking=${this.isBlocking})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardScanFragmentArgs) return false

        if (this.workflow != other.workflow) return false
        if (this.isBlocking != other.isBlocking) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.workflow.hashCode()
        // Uses the usual 31-multiplier combination: a workflow hash h with isBlocking true gives
        // 31*h + 1.
        result = 31 * result + if (this.isBlocking) 1 else 0
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditCardScanFragmentArgs {
            bundle.classLoader = CreditCardScanFragmentArgs::class.java.classLoader
            val workflow = if (bundle.containsKey("worfklow")) {
                if (!Parcelable::class.java.isAssignableFrom(CardScanWorkflow::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CardScanWorkflow::class.java)
                ) {
                    throw UnsupportedOperationException("${CardScanWorkflow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected rather than defaulted, unlike a
                // missing key, which yields SIGN_UP.
                bundle.get("worfklow") as CardScanWorkflow?
                    ?: throw IllegalArgumentException("Argument \"worfklow\" is marked as non-null but was passed a null value.")
            } else {
                CardScanWorkflow.SIGN_UP
            }
            val isBlocking = if (bundle.containsKey("isBlocking")) bundle.getBoolean("isBlocking") else false
            return CreditCardScanFragmentArgs(workflow, isBlocking)
        }
    }
}
