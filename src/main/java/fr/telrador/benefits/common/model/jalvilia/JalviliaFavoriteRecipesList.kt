/*
 * Carries a list of favorite recipes across an Android Parcel by writing the whole list as one
 * Java-serialized value. The Parcel constructor reads that value back and casts it, and CREATOR
 * sends createFromParcel through that constructor.
 */
package fr.telrador.benefits.common.model.jalvilia

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class JalviliaFavoriteRecipesList(val items: List<JalviliaFavoriteRecipe>) : Parcelable {

    // The whole list is written to the parcel as a single serializable value
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(parcel.readSerializable() as List<JalviliaFavoriteRecipe>)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(items as Serializable)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<JalviliaFavoriteRecipesList> {
        override fun createFromParcel(parcel: Parcel): JalviliaFavoriteRecipesList {
            return JalviliaFavoriteRecipesList(parcel)
        }

        override fun newArray(size: Int): Array<JalviliaFavoriteRecipesList?> {
            return arrayOfNulls(size)
        }
    }
}
