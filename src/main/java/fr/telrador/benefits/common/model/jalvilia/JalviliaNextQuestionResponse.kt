/*
 * Carries the questionnaire's next question and any found recipes across a Parcel. The question is
 * written as a Java-serialized value and the recipes as a typed list. The Parcel constructor reads
 * them back in that same order.
 */
package fr.telrador.benefits.common.model.jalvilia

import android.os.Parcel
import android.os.Parcelable

/**
 * Class representing the answer to a next question request
 *
 * @property nextQuestion the following question, if any
 * @property results the recipes found
 */
data class JalviliaNextQuestionResponse(val nextQuestion: JalviliaQuestion?, val results: List<JalviliaRecipeResponse>) : Parcelable {

    /**
     * Reads must follow the order of writeToParcel; a null question comes back as null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as JalviliaQuestion?,
            parcel.createTypedArrayList(JalviliaRecipeResponse.CREATOR)!!
    )

    fun hasRecipes() = results.isNotEmpty()
    /**
     * True when no question follows, or as soon as any recipe is returned, even if a next question
     * exists.
     */
    val isLastQuestion get() = nextQuestion == null || results.isNotEmpty()
    val isMultipleChoice get() = nextQuestion?.type == "multipleChoice"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(nextQuestion)
        parcel.writeTypedList(results)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JalviliaNextQuestionResponse> {
        override fun createFromParcel(parcel: Parcel): JalviliaNextQuestionResponse {
            return JalviliaNextQuestionResponse(parcel)
        }

        override fun newArray(size: Int): Array<JalviliaNextQuestionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
