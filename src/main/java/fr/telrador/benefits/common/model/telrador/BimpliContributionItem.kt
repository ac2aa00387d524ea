/*
 * Defines a displayable content item that can be passed through Android Parcels. writeToParcel and
 * Creator.createFromParcel must write and read the fields in the same order. Both enums travel as
 * their names, and the optional seen flag travels as one or two ints.
 */
package fr.telrador.benefits.common.model.telrador

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class BimpliContributionItem(
    val id: String,
    var displayOrder: Int = 99,
    val title: String,
    val secondaryTitle: String,
    val content: String,
    val pictureLink: String?,
    val pictureRedirect: String?,
    var releaseDate: LocalDate?,
    val type: Type,
    val screen: Screen,
    val seen: Boolean? = false
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BimpliContributionItem> = Creator()
    }

    class Creator : Parcelable.Creator<BimpliContributionItem> {
        override fun createFromParcel(parcel: Parcel): BimpliContributionItem {
            return BimpliContributionItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as LocalDate?,
                Type.valueOf(parcel.readString()!!),
                Screen.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BimpliContributionItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(id)
        parcel.writeInt(displayOrder)
        parcel.writeString(title)
        parcel.writeString(secondaryTitle)
        parcel.writeString(content)
        parcel.writeString(pictureLink)
        parcel.writeString(pictureRedirect)
        // The LocalDate is stored by Java serialization; a null date is written and read back as
        // null.
        parcel.writeSerializable(releaseDate)
        parcel.writeString(type.name)
        parcel.writeString(screen.name)
        // Presence flag first, then the value when present
        val seen = this.seen
        if (seen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (seen) 1 else 0)
        }
    }

    enum class Type {
        NEWS, BANNER, INSERT, POPIN, WARNING, NOTIFICATION
    }

    enum class Screen {
        HOME, ENTERPRISE
    }
}
