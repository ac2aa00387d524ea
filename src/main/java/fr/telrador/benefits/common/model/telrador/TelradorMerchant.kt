/*
 * Models a merchant whose categories are read through Gson from the JSON key "category". equals
 * and hashCode are written by hand because the data-class versions would compare the array by
 * identity.
 */
package fr.telrador.benefits.common.model.telrador

import com.google.gson.annotations.SerializedName

data class TelradorMerchant(
        val name: String,
        val phoneNumber: String,
        val geolocation: TelradorMerchantGeolocation?,
        val address: TelradorMerchantAddress,
        @SerializedName(value = "category") val categories: Array<TelradorMerchantCategory>,
) {
    // Categories are compared by content, not by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TelradorMerchant

        if (name != other.name) return false
        if (phoneNumber != other.phoneNumber) return false
        if (geolocation != other.geolocation) return false
        if (address != other.address) return false
        // contentEquals checks element by element, so merchants with equal categories in the same
        // order are equal.
        if (!categories.contentEquals(other.categories)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + (geolocation?.hashCode() ?: 0)
        result = 31 * result + address.hashCode()
        // contentHashCode pairs with contentEquals, so merchants that are equal also give the same
        // hash; a null geolocation adds 0.
        result = 31 * result + categories.contentHashCode()
        return result
    }
}
