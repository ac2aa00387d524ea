/*
 * Reads the ProductId navigation argument for the transaction search screen from a Bundle, and
 * compares argument sets by that id alone.
 */
package search.transactions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.common.model.telrador.ProductId
import java.io.Serializable

class TransactionsSearchFragmentArgs(
    val productId: ProductId = ProductId.APZ,
) : NavArgs {

    companion object {
        @Suppress("DEPRECATION", "RedundantSuppression")
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionsSearchFragmentArgs {
            // Sets this class's loader on the bundle before any read, so that a stored custom
            // ProductId can be rebuilt.
            bundle.classLoader = (TransactionsSearchFragmentArgs::class.java).classLoader
            val __productId : ProductId?
            __productId = if (bundle.containsKey("productId")) {
                // A present key is read only when ProductId is Parcelable or Serializable; any
                // other type makes the call fail.
                if (Parcelable::class.java.isAssignableFrom(ProductId::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductId::class.java)) {
                    bundle.get("productId") as ProductId?
                } else {
                    throw UnsupportedOperationException(ProductId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key falls back to ProductId.APZ, while a key that is present with a
                // null value is rejected below.
                ProductId.APZ
            }
            if (__productId == null) {
                throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
            }
            return TransactionsSearchFragmentArgs(__productId)
        }
    }

    override fun toString(): String {
        return "BimpliTransactionsSearchFragmentArgs(productId=$productId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionsSearchFragmentArgs) return false
        if (productId != other.productId) {
            return false
        }
        return true
    }

    /**
     * Hashes productId alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        return result
    }
}
