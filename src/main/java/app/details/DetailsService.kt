/*
 * Holds a service's type, amount and optional expiration date, with an optional list of items that
 * each carry their own id, name, amount and expiration date.
 */
package app.details

import org.threeten.bp.LocalDate

/**
 * Details of a spending service.
 */
data class DetailsService(val serviceType: ServiceTypes,
                          val amount: Float,
                          val expirationDate: LocalDate?,
                          val items: List<Item>? = null) {

    data class Item(
        var id: Int? = null,
        var name: String? = null,
        var amount: Float = 0f,
        var expirationDate: LocalDate? = null
    )
}
