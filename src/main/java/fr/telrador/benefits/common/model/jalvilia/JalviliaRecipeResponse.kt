/*
 * Makes a Recipe transferable through Android Parcels. The whole recipe is written as a single
 * Serializable value, and the parcel constructor reads it back with a cast to Recipe.
 */
package fr.telrador.benefits.common.model.jalvilia

import android.os.Parcel
import android.os.Parcelable

data class JalviliaRecipeResponse(
    val recipe: Recipe
) : Parcelable {

    /**
     * The read must mirror writeToParcel's single writeSerializable call.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Recipe
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(recipe)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JalviliaRecipeResponse> {
        override fun createFromParcel(parcel: Parcel): JalviliaRecipeResponse =
            JalviliaRecipeResponse(parcel)

        override fun newArray(size: Int): Array<JalviliaRecipeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
