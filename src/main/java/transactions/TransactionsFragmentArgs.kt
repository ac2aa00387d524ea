/*
 * Reads the transactions screen's navigation arguments from a Bundle, using APZ and false when a
 * key is missing.
 */
package transactions

import android.os.Bundle
import android.os.Parcelable
import fr.telrador.benefits.common.model.telrador.ProductId
import java.io.Serializable
import androidx.navigation.NavArgs

data class TransactionsFragmentArgs constructor(
    val productId: ProductId = ProductId.APZ,
    val hasTransactions: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionsFragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so values of
            // app classes stored in the bundle can be unmarshalled.
            bundle.setClassLoader(TransactionsFragmentArgs::class.java.classLoader)
            val productId: ProductId
            if (bundle.containsKey("productId")) {
                if (!Parcelable::class.java.isAssignableFrom(ProductId::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ProductId::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ProductId::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present with a null value throws instead of falling back to APZ.
                // Only an absent key gets the default.
                productId = bundle.get("productId") as ProductId?
                    ?: throw IllegalArgumentException(
                        "Argument \"productId\" is marked as non-null but was passed a null value."
                    )
            } else {
                productId = ProductId.APZ
            }
            // getBoolean would already return false for a missing key; the check makes the default
            // explicit.
            val hasTransactions =
                if (bundle.containsKey("hasTransactions")) bundle.getBoolean("hasTransactions") else false
            return TransactionsFragmentArgs(productId, hasTransactions)
        }
    }
}
