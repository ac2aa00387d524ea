/*
 * Carries a card's available amount and its currency code, and flattens them into an Android
 * Parcel so the balance can pass between components; the parcel holds amount first, then currency.
 */
package fr.telrador.benefits.common.model.cado

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a card balance.
 * @param amount Available funds
 * @param currency Currency (ISO code)
 */
data class CadoCardBalance(
    val amount: Float,
    val currency: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CadoCardBalance> {

        override fun createFromParcel(source: Parcel): CadoCardBalance {
            // Reads back in write order; a null currency throws here.
            return CadoCardBalance(
                amount = source.readFloat(),
                currency = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CadoCardBalance?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeFloat(amount)
            writeString(currency)
        }
    }
}
