/*
 * Models a card wallet on top of CadoWallet and derives the parent's active and expired flags from
 * the card status. Every field is parcelled so the wallet can pass between Android components.
 * writeToParcel and createFromParcel share one fixed field order, with enums sent by name and
 * booleans as 0 or 1.
 */
package fr.telrador.benefits.common.model.cado

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

/**
 * Represents a Cado card wallet.
 * @param useCategoryLabel Category label
 * @param number Card number
 * @param status Status (Ok, blocked...)
 * @param imageUrl The card's image URL
 * @param message The card user message
 * @param isBlocked TRUE if the card is blocked
 * @param eventType Corresponding event
 */
data class CadoCardWallet(
    override val id: String,
    override val name: String,
    override val amount: Float,
    override val expirationDate: LocalDate,
    override val isSoonExpired: Boolean,
    val eventType: EventType,
    val useCategoryLabel: String,
    val message: String?,
    val imageUrl: String,
    val number: String,
    val status: CadoCardStatus,
    val isBlocked: Boolean = status == CadoCardStatus.BLOCKED
) : CadoWallet(
    id,
    name,
    amount,
    expirationDate,
    status == CadoCardStatus.ACTIVATED,
    status == CadoCardStatus.EXPIRED,
    isSoonExpired
) {

    companion object CREATOR : Parcelable.Creator<CadoCardWallet> {
        override fun createFromParcel(source: Parcel): CadoCardWallet {
            // Rebuilds fields in exactly the order writeToParcel wrote them. isBlocked is read
            // back rather than recomputed, so a value passed explicitly at construction survives.
            // An unknown enum name makes valueOf throw.
            return CadoCardWallet(
                id = source.readString()!!,
                name = source.readString()!!,
                amount = source.readFloat(),
                expirationDate = source.readSerializable() as LocalDate,
                isSoonExpired = source.readInt() != 0,
                eventType = EventType.valueOf(source.readString()!!),
                useCategoryLabel = source.readString()!!,
                message = source.readString(),
                imageUrl = source.readString()!!,
                number = source.readString()!!,
                status = CadoCardStatus.valueOf(source.readString()!!),
                isBlocked = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CadoCardWallet?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeFloat(amount)
            writeSerializable(expirationDate)
            // 1 stands for true and 0 for false; the reader treats any nonzero value as true.
            writeInt(if (isSoonExpired) 1 else 0)
            writeString(eventType.name)
            writeString(useCategoryLabel)
            // message may be null; it is the only field the reader does not force non-null.
            writeString(message)
            writeString(imageUrl)
            writeString(number)
            // Sent by name, so reordering the constants keeps parcels readable but renaming one
            // breaks them.
            writeString(status.name)
            writeInt(if (isBlocked) 1 else 0)
        }
    }

    enum class EventType {
        CHRISTMAS,
        CHRISTMAS_KID,
        BACK_TO_SCHOOL,
        CULTURE,
        DEFAULT
    }
}
