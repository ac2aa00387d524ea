/*
 * Formats a merchant's address lines and its distance as display strings.
 */
package fr.telrador.benefits.ui.common.tools

import android.content.Context
import fr.telrador.benefits.common.model.open.Merchant
import fr.telrador.benefits.R.string as StringIds
import java.math.RoundingMode

const val MERCHANT_ADDRESS_SEPARATOR = " "

/**
 * Null parts among building, locality and street are dropped before the rest are joined with a
 * space.
 */
val Merchant.firstLineFormattedAddress inline get() = arrayOf(building, locality, street).filterNotNull().joinToString(MERCHANT_ADDRESS_SEPARATOR)
val Merchant.secondLineFormattedAddress inline get() = arrayOf(postalCode, city).joinToString(MERCHANT_ADDRESS_SEPARATOR)

const val METERS_IN_KILOMETERS = 1000.0
/**
 * Values of 1000 and above become kilometres, rounded half-up to one decimal (1250.0 gives 1.3).
 * Smaller values are truncated to whole metres (999.9 gives 999). A null distance yields an empty
 * string.
 */
fun Merchant.getFormattedDistance(context : Context) : String {
    return distance?.let {
        if (it >= METERS_IN_KILOMETERS) {
            val kilometersDistance = (it / METERS_IN_KILOMETERS).toBigDecimal().setScale(1, RoundingMode.HALF_UP)
            context.getString(StringIds.store_locator_distance_kilometer, kilometersDistance)
        } else {
            val metersDistance = it.toInt()
            context.getString(StringIds.store_locator_distance_meter, metersDistance)
        }
    } ?: ""
}
