/*
 * Navigation arguments for the recipe details screen: one required RecipeDetails kept under the
 * "recipe" key. toBundle writes it and fromBundle reads it back, so both must use the same key and
 * the same Parcelable or Serializable path.
 */
package jalvilia

import android.os.Bundle
import android.os.Parcelable
import fr.telrador.benefits.common.model.jalvilia.RecipeDetails
import java.io.Serializable

data class JalviliaRecipeDetailsFragmentArgs(
        val recipe: RecipeDetails
) : androidx.navigation.NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RecipeDetails::class.java)) {
            result.putParcelable("recipe", this.recipe as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeDetails::class.java)) {
            result.putSerializable("recipe", this.recipe as Serializable)
        } else {
            throw UnsupportedOperationException(
                    RecipeDetails::class.java.name + " must implement Parcelable " +
                            "or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JalviliaRecipeDetailsFragmentArgs {
            // Sets the class loader so the stored recipe can be rebuilt with this app's classes
            // when the bundle is unparcelled.
            bundle.classLoader = JalviliaRecipeDetailsFragmentArgs::class.java.classLoader
            val recipe: RecipeDetails?

            if (!bundle.containsKey("recipe")) {
                throw IllegalArgumentException("Required argument \"recipe\" is missing and does not have an android:defaultValue")
            }

            if (Parcelable::class.java.isAssignableFrom(RecipeDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(RecipeDetails::class.java)) {
                // The cast allows null; an explicit null value is rejected just below.
                recipe = bundle.get("recipe") as RecipeDetails?
            } else {
                throw UnsupportedOperationException(
                        RecipeDetails::class.java.name + " must implement Parcelable " +
                                "or Serializable or must be an Enum.")
            }

            // Reached only when the key exists but holds null, which is reported apart from a
            // missing key.
            recipe ?: throw IllegalArgumentException("Argument \"recipe\" is marked as non-null but was passed a null value.")

            return JalviliaRecipeDetailsFragmentArgs(recipe)
        }
    }
}
