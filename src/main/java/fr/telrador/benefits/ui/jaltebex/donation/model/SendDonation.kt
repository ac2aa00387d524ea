/*
 * Holds a donation request (amount, optional certificate delay, employee, next screen and
 * association) and packs it into a Parcel by hand. writeToParcel and the private Parcel
 * constructor must keep the same field order, because the read side takes values back in the order
 * they were written. CREATOR hands that constructor to the Android Parcelable machinery.
 */
package fr.telrador.benefits.ui.jaltebex.donation.model

import android.os.Parcel
import android.os.Parcelable

import fr.telrador.benefits.common.model.open.Association
import fr.telrador.benefits.common.model.open.Employee

data class SendDonation(
    val amount: Float,
    val certificateDeliveryDelay: Int?,
    val employee: Employee,
    // The next screen, which travels in a parcel by its name
    val navigateTo: Screen,
    val association: Association
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(amount)
        // writeValue records the boxed Int together with a type tag, so a null delay survives the
        // round trip; the read side casts it back with as? Int.
        parcel.writeValue(certificateDeliveryDelay)
        parcel.writeSerializable(employee)
        // navigateTo travels as its name and is turned back into the constant on read; a null
        // string there makes the read throw.
        parcel.writeString(navigateTo.name)
        parcel.writeSerializable(association)
    }

    private constructor(parcel: Parcel) : this(
        amount = parcel.readFloat(),
        certificateDeliveryDelay = parcel.readValue(Int::class.java.classLoader) as? Int,
        employee = parcel.readSerializable() as Employee,
        navigateTo = Screen.valueOf(parcel.readString()!!),
        association = parcel.readSerializable() as Association
    )

    override fun toString(): String =
        "SendDonation(amount=$amount, certificateDeliveryDelay=$certificateDeliveryDelay, employee=$employee, " +
            "navigateTo=${navigateTo.name}, association=$association)"

    /**
     * Combines the fields with the multiply-by-31 scheme, starting from the float's raw bits; a
     * null delay counts as 0.
     */
    override fun hashCode(): Int {
        var result = amount.toBits()
        result = result * 31 + (certificateDeliveryDelay?.hashCode() ?: 0)
        result = result * 31 + employee.hashCode()
        result = result * 31 + navigateTo.hashCode()
        return result * 31 + association.hashCode()
    }

    class SendDonationCreator : Parcelable.Creator<SendDonation> {
        override fun createFromParcel(parcel: Parcel): SendDonation = SendDonation(parcel)

        override fun newArray(size: Int): Array<SendDonation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = SendDonationCreator()
    }
}
