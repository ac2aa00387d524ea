/*
 * Carries the recipes list between screens in a Parcel that is written and read by hand: the two
 * ids first, then the recipes as a typed list.
 */
package fr.telrador.benefits.common.model.jalvilia

import android.os.Parcel
import android.os.Parcelable

/**
 * The recipes that the last answer gave, with that question and answer, for the recipes list.
 */
data class RecipeList(
    val questionId: Int,
    val responseId: Int,
    val recipesList: List<JalviliaRecipeResponse>
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, and the !! turns a list that does not come
     * back into an exception.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readInt(), parcel.createTypedArrayList(JalviliaRecipeResponse.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeInt(responseId)
        parcel.writeTypedList(recipesList)
    }

    /**
     * No file descriptors are held inside.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecipeList> {
        override fun createFromParcel(parcel: Parcel): RecipeList = RecipeList(parcel)

        override fun newArray(size: Int): Array<RecipeList?> = arrayOfNulls(size)
    }
}
