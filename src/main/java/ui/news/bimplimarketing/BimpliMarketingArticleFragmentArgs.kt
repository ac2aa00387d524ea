/*
 * Carries the single required item to the article screen by storing it in a Bundle under the key
 * "item" and reading it back. toBundle chooses Parcelable or Serializable storage from what
 * BimpliContributionItem implements. fromBundle reads it with a cast. Both methods throw
 * UnsupportedOperationException when the type implements neither.
 */
package ui.news.bimplimarketing

import android.os.Bundle
import android.os.Parcelable
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import androidx.navigation.NavArgs
import java.io.Serializable

data class BimpliMarketingArticleFragmentArgs(
  val item: BimpliContributionItem
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so it wins if the type implements both.
    if (Parcelable::class.java.isAssignableFrom(BimpliContributionItem::class.java)) {
      result.putParcelable("item", this.item as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BimpliContributionItem::class.java)) {
      result.putSerializable("item", this.item as Serializable)
    } else {
      throw UnsupportedOperationException(BimpliContributionItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BimpliMarketingArticleFragmentArgs {
      // Sets the class loader so the stored item can be rebuilt with this app's classes.
      bundle.setClassLoader(BimpliMarketingArticleFragmentArgs::class.java.classLoader)
      val __item : BimpliContributionItem?
      if (bundle.containsKey("item")) {
        if (Parcelable::class.java.isAssignableFrom(BimpliContributionItem::class.java) ||
            Serializable::class.java.isAssignableFrom(BimpliContributionItem::class.java)) {
          __item = bundle.get("item") as BimpliContributionItem?
        } else {
          throw UnsupportedOperationException(BimpliContributionItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both a missing key and a stored null throw IllegalArgumentException.
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return BimpliMarketingArticleFragmentArgs(__item)
    }
  }
}
