package fr.telrador.benefits.common.model.open

import org.threeten.bp.LocalDateTime as ClientLocale

/**
 * This model holds the last merchant search: a city, an optional merchant name and the date of the search.
 */
data class LastMerchantSearch(
    val id: Int? = null,
    val cityName: String,
    val cityPostalCode: String,
    val merchantName: String? = null,
    var dateTime: ClientLocale = ClientLocale.now()
) {
    // Compares city and merchant only, ignoring id and date
    fun equalsCityMerchant(other: LastMerchantSearch): Boolean {
        // Data class equality would also compare id and dateTime, so this is what lets a repeat
        // search made at another time count as the same; two null merchant names match.
        return cityName == other.cityName &&
                cityPostalCode == other.cityPostalCode &&
                merchantName == other.merchantName
    }
}
