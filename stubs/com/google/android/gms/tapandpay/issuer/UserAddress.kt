package com.google.android.gms.tapandpay.issuer

/**
 * Stand-in for Google Pay's user address, handed to the wallet with a card pushed to it.
 */
class UserAddress private constructor(
    val address1: String?,
    val locality: String?,
    val countryCode: String?,
    val postalCode: String?,
    val phoneNumber: String?
) {
    class Builder internal constructor() {
        private var address1: String? = null
        private var locality: String? = null
        private var countryCode: String? = null
        private var postalCode: String? = null
        private var phoneNumber: String? = null

        fun setAddress1(address1: String?) = apply { this.address1 = address1 }
        fun setLocality(locality: String?) = apply { this.locality = locality }
        fun setCountryCode(countryCode: String?) = apply { this.countryCode = countryCode }
        fun setPostalCode(postalCode: String?) = apply { this.postalCode = postalCode }
        fun setPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }
        fun build() = UserAddress(address1, locality, countryCode, postalCode, phoneNumber)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
