/*
 * For a user, fetches the card and the employee together on the parent CardService's IO scheduler
 * and combines them into a Card through CardMapper.
 */
package app.benefits

import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import fr.telrador.benefits.common.model.telrador.TelradorCard
import fr.telrador.benefits.common.model.telrador.TelradorEmployee

internal class CardAndEmployeeLoader(
	private val parent: CardService
) : (User) -> Single<*> {

	override fun invoke(user: User): Single<*> {
		// Only the first card emission is kept. The !! throws from invoke, before any request is
		// made, when the user has no globalHolderId. The zip fails as soon as either call fails.
		return Single.zip(
			parent.cardAPI.getCard(user.globalHolderId!!).firstOrError()
				.subscribeOn(parent.ioScheduler),
			parent.employeeAPI.getEmployee(user.employeeId)
				.subscribeOn(parent.ioScheduler),
			BiFunction { card: TelradorCard, employee: TelradorEmployee -> CardMapper(card, employee) },
		)
	}
}
