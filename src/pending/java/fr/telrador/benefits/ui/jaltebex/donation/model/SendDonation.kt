package fr.telrador.benefits.ui.jaltebex.donation.model

import android.os.Parcel
import android.os.Parcelable

import android.support.v4.media.a_2

import app.codes.CodeHashes

import fr.telrador.benefits.common.model.open.Association
import fr.telrador.benefits.common.model.open.Employee

data class SendDonation(
    val amount: Float,
    val certificateDeliveryDelay: Int?,
    val employee: Employee,
    // Stored as an int code; a_2.g and a_2.i map it to and from its text form
    val navigateTo: Int,
    val association: Association
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in the private constructor exactly; reordering
        // either side misreads every later field.
        parcel.writeFloat(amount)
        // writeValue keeps a null delay, which readValue with the as? Int cast then restores as
        // null.
        parcel.writeValue(certificateDeliveryDelay)
        parcel.writeSerializable(employee)
        // navigateTo travels as a string and is turned back into its int code on read; a null
        // string there makes the read throw.
        parcel.writeString(a_2.g(navigateTo))
        parcel.writeSerializable(association)
    }

    private constructor(parcel: Parcel) : this(
        amount = parcel.readFloat(),
        certificateDeliveryDelay = parcel.readValue(Int::class.java.classLoader) as? Int,
        employee = parcel.readSerializable() as Employee,
        navigateTo = a_2.i(parcel.readString()!!),
        association = parcel.readSerializable() as Association
    )

    override fun toString(): String =
        "SendDonation(amount=$amount, certificateDeliveryDelay=$certificateDeliveryDelay, employee=$employee, " +
            "navigateTo=${a_2.g(navigateTo)}, association=$association)"

    override fun hashCode(): Int {
        // Starts from the raw float bits, so 0f and -0f hash differently.
        var result = amount.toBits()
        result = result * 31 + (certificateDeliveryDelay?.hashCode() ?: 0)
        result = result * 31 + employee.hashCode()
        result = result * 31 + CodeHashes.hashOf(navigateTo)
        return result * 31 + association.hashCode()
    }

    class SendDonationCreator : Parcelable.Creator<SendDonation> {
        override fun createFromParcel(parcel: Parcel): SendDonation = SendDonation(parcel)

        override fun newArray(size: Int): Array<SendDonation?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks when
         * unparcelling.
         */
        @JvmField
        val CREATOR = SendDonationCreator()
    }
}
