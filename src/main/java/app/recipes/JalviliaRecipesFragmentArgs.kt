/*
 * Reads the required recipe list navigation argument back out of a Bundle. It throws when the key
 * is absent, when its value is null, or when RecipeList cannot be stored in a Bundle.
 */
package app.recipes

import android.os.Bundle
import android.os.Parcelable

import fr.telrador.benefits.common.model.jalvilia.RecipeList

import java.io.Serializable

import androidx.navigation.NavArgs

data class JalviliaRecipesFragmentArgs(
  val recipeList: RecipeList
): NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JalviliaRecipesFragmentArgs {
      // Setting the class loader lets the bundle unpack the app's own Parcelable or Serializable
      // classes.
      bundle.classLoader = JalviliaRecipesFragmentArgs::class.java.classLoader
      return if (bundle.containsKey("recipeList")) {
        // This check depends only on the RecipeList class, so in a given build it always passes or
        // always throws.
        if (Parcelable::class.java.isAssignableFrom(RecipeList::class.java) || Serializable::class.java.isAssignableFrom(RecipeList::class.java)) {
          // A key that is present but holds null casts to null and is rejected here, since
          // recipeList is non-null.
          JalviliaRecipesFragmentArgs(bundle.get("recipeList") as RecipeList? ?: throw IllegalArgumentException("Argument \"recipeList\" is marked as non-null but was passed a null value."))
        } else {
          throw UnsupportedOperationException(RecipeList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipeList\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
