/*
 * A voucher wallet derives the base wallet's activated and expired flags from its status, adds a
 * usage flag, and moves through Android Parcels field by field. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order. isActivated and
 * isExpired are never written, because they are rebuilt from the status on read.
 */
package fr.telrador.benefits.common.model.cado

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDate

data class CadoVoucherWallet(
    override val id: String,
    override val name: String,
    override val amount: Float,
    override val expirationDate: LocalDate,
    override val isSoonExpired: Boolean,
    val status: CadoVoucherStatus,
    val gcu: String?,
    var isUsed: Boolean = false
) : CadoWallet(
    id,
    name,
    amount,
    expirationDate,
    status == CadoVoucherStatus.ACTIVATED,
    status == CadoVoucherStatus.EXPIRED,
    isSoonExpired
) {
    /**
     * A voucher is usable only while ACTIVATED and not marked used; isUsed is a var, so usability
     * can change after construction.
     */
    override fun isUsable(): Boolean {
        return isActivated && !isUsed
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeFloat(amount)
        out.writeSerializable(expirationDate)
        // Booleans travel as ints: 1 for true, and any nonzero value reads back as true.
        out.writeInt(if (isSoonExpired) 1 else 0)
        // The status travels as its enum name, and valueOf on read throws for an unknown name.
        out.writeString(status.name)
        // gcu may be null, so it is read back without a non-null assertion, unlike id and name.
        out.writeString(gcu)
        out.writeInt(if (isUsed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CadoVoucherWallet> {
        override fun createFromParcel(parcel: Parcel): CadoVoucherWallet {
            return CadoVoucherWallet(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readSerializable() as LocalDate,
                parcel.readInt() != 0,
                CadoVoucherStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CadoVoucherWallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CadoVoucherWallet> = Creator()
    }
}
