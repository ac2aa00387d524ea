/*
 * Keeps the charity items whose productId equals "APZ" and wraps each in an Association, in order.
 * When nothing matches, the result is an empty list.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorCharities
import fr.telrador.benefits.common.model.open.Association

object ApzCharityMapper : Function1<TelradorCharities, List<Association>> {
    override fun invoke(telradorCharities: TelradorCharities): List<Association> {
        return telradorCharities.items.filter { it.productId == "APZ"}.map { Association(it) }
    }
}
