package com.google.android.gms.tapandpay.issuer

/**
 * Stand-in for Google Pay's push provisioning request: the issuer's opaque payment card (OPC) and
 * what the wallet shows of the card.
 */
class PushTokenizeRequest private constructor(
    val network: Int,
    val tokenServiceProvider: Int,
    val opaquePaymentCard: ByteArray,
    val displayName: String?,
    val lastDigits: String?,
    val userAddress: UserAddress?
) {
    class Builder {
        private var network = 0
        private var tokenServiceProvider = 0
        private var opaquePaymentCard = ByteArray(0)
        private var displayName: String? = null
        private var lastDigits: String? = null
        private var userAddress: UserAddress? = null

        fun setNetwork(network: Int) = apply { this.network = network }
        fun setTokenServiceProvider(tokenServiceProvider: Int) = apply { this.tokenServiceProvider = tokenServiceProvider }
        fun setOpaquePaymentCard(opaquePaymentCard: ByteArray) = apply { this.opaquePaymentCard = opaquePaymentCard }
        fun setDisplayName(displayName: String?) = apply { this.displayName = displayName }
        fun setLastDigits(lastDigits: String?) = apply { this.lastDigits = lastDigits }
        fun setUserAddress(userAddress: UserAddress?) = apply { this.userAddress = userAddress }
        fun build() = PushTokenizeRequest(network, tokenServiceProvider, opaquePaymentCard, displayName, lastDigits, userAddress)
    }
}
