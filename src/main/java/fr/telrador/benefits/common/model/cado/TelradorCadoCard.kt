/*
 * Card model whose familyProductId is bound to its JSON key through Gson's SerializedName. The
 * card can be checked for validity, converted to CadoCard, and sent through a Parcel. Equality and
 * hashing ignore status, so a card whose status changes still equals and hashes as before. The
 * Parcel layout writes a presence int before the optional balance.
 */
package fr.telrador.benefits.common.model.cado

import android.os.Parcel
import android.os.Parcelable

import fr.telrador.benefits.common.model.CadoCard

import com.google.gson.annotations.SerializedName as JsonField

import org.threeten.bp.LocalDate

data class TelradorCadoCard(
    val id: String,
    val familyProductLabel: String,
    val expirationDate: LocalDate,
    val useCategoryLabel: String,
    val imageURL: String,
    val status: CadoCardStatus,
    val balance: CadoCardBalance?,
    @field:JsonField("familyProductId")
    val familyProductId: CadoFamilyProductId
) : Parcelable {

    /**
     * All three conditions must hold: a balance is present, its amount is above zero, and the
     * status is ACTIVATED. For example, an activated card with a balance of 0 or no balance is
     * invalid.
     */
    fun isValid(): Boolean = balance != null && balance.amount > 0 && status == CadoCardStatus.ACTIVATED

    /**
     * A card without a balance passes null as the CadoCard amount.
     */
    fun toCadoCard(): CadoCard = CadoCard(
        id,
        familyProductLabel,
        balance?.amount,
        expirationDate,
        useCategoryLabel,
        imageURL,
        status,
        familyProductId
    )

    // Status is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelradorCadoCard) return false

        if (id != other.id) return false
        if (familyProductLabel != other.familyProductLabel) return false
        if (expirationDate != other.expirationDate) return false
        if (useCategoryLabel != other.useCategoryLabel) return false
        if (imageURL != other.imageURL) return false
        // Balances compare with their own equals, and two null balances count as equal.
        if (balance != other.balance) return false
        return familyProductId == other.familyProductId
    }

    override fun hashCode(): Int {
        // Same fields as equals, status left out.
        var result = 0
        result = 31 * result + id.hashCode()
        result = 31 * result + familyProductLabel.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + useCategoryLabel.hashCode()
        result = 31 * result + imageURL.hashCode()
        // A missing balance contributes 0, which matches the null-equals-null case in equals.
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + familyProductId.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here must match the read order in Creator.createFromParcel; enums are
        // written as their names.
        out.writeString(id)
        out.writeString(familyProductLabel)
        out.writeSerializable(expirationDate)
        out.writeString(useCategoryLabel)
        out.writeString(imageURL)
        out.writeString(status.name)

        // An int flag tells the reader whether balance data follows: 0 means no balance, and 1
        // means the balance's own parcel data comes next.
        if (balance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            balance.writeToParcel(out, flags)
        }

        out.writeString(familyProductId.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TelradorCadoCard> {
        override fun createFromParcel(parcel: Parcel): TelradorCadoCard {
            // Fields are read back in write order. valueOf throws if a stored name matches no
            // constant, and the balance creator runs only when the flag is nonzero.
            return TelradorCadoCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as LocalDate,
                parcel.readString()!!,
                parcel.readString()!!,
                CadoCardStatus.valueOf(parcel.readString()!!),
                parcel.readInt().let { if (it == 0) null else parcel.let { p -> CadoCardBalance.CREATOR.createFromParcel(p) } },
                CadoFamilyProductId.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TelradorCadoCard?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcelable lookup reads this static field.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TelradorCadoCard> = Creator()
    }
}
