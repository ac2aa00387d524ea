/*
 * Holds a merchant's contact details, optional coordinates and distance, flat address fields and a
 * category. The secondary constructor copies these from a TelradorMerchant, and the address
 * property rebuilds an Address from the flat fields.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorMerchant

data class Merchant(
    //information
    val name: String,
    val phoneNumber: String? = null,
    //geolocalization
    val latitude: Double? = null,
    val longitude: Double? = null,
    val distance: Double? = null,
    //address
    val building: String? = null,
    val locality: String? = null,
    val street: String? = null,
    val postalCode: String,
    val city: String,
    val category: MerchantCategory
) {
    /**
     * Without a geolocation, latitude, longitude and distance are all null. The category comes
     * from the first entry whose type is "NIT", and first throws NoSuchElementException if there
     * is none.
     */
    constructor(telradorMerchant: TelradorMerchant) : this(
        name = telradorMerchant.name,
        phoneNumber = telradorMerchant.phoneNumber,
        latitude = telradorMerchant.geolocation?.latitude,
        longitude = telradorMerchant.geolocation?.longitude,
        distance = telradorMerchant.geolocation?.distance,
        building = telradorMerchant.address.building,
        locality = telradorMerchant.address.locality,
        street = telradorMerchant.address.street,
        postalCode = telradorMerchant.address.postalCode,
        city = telradorMerchant.address.city,
        category = telradorMerchant.categories.first { it.type == "NIT" }.id
    )

    /**
     * A new Address is built on each read, so it always reflects the current fields.
     */
    val address: Address
        get() = Address(
            building = building,
            locality = locality,
            street = street,
            postalCode = postalCode,
            city = city
        )

    /**
     * A merchant with a latitude but a null longitude gives false.
     */
    fun hasLatitudeAndLongitude() = latitude != null && longitude != null
}
