/*
 * Extracts the supplementary payment id from an account as an Optional. The result is Some(id)
 * when both the payment and its id exist and None otherwise, so it is never null.
 */
package app.benefits

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import fr.telrador.benefits.common.model.telrador.TelradorAccount

object SupplementaryPaymentIdMapper : (TelradorAccount) -> Optional<String> {

	override fun invoke(account: TelradorAccount): Optional<String> {
		return account.supplementaryPayment?.id?.let { Some(it) } ?: None
	}
}
