/*
 * Pairs a Google Pay UserAddress with an OPC byte array as one value; equals and hashCode replace
 * the generated ones, which would compare the ByteArray by identity. GoogleWalletOpcObserver
 * builds it and emits it through the view model's mutableOpc.
 */
package app.benefits.observers

import com.google.android.gms.tapandpay.issuer.UserAddress

data class GoogleInAppData(val address: UserAddress, val opc: ByteArray) {

    // Only the address fields sent to Google Wallet are compared; the OPC is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GoogleInAppData

        if (address.address1 != other.address.address1) return false
        if (address.locality != other.address.locality) return false
        if (address.countryCode != other.address.countryCode) return false
        if (address.phoneNumber != other.address.phoneNumber) return false
        if (address.postalCode != other.address.postalCode) return false
        if (!opc.contentEquals(other.opc)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same five address fields that equals checks, so equal instances hash alike; a
        // null field is allowed and hashes as part of the list.
        var result = listOf(address.address1, address.locality, address.countryCode, address.phoneNumber, address.postalCode).hashCode()
        result = 31 * result + opc.contentHashCode()
        return result
    }
}
