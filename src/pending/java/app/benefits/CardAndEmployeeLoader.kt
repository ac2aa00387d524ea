package app.benefits

import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single

internal class CardAndEmployeeLoader(
	private val parent: CardService
) : (User) -> Single<*> {

	override fun invoke(user: User): Single<*> {
		// Requires globalHolderId. The card and the employee load in parallel on the IO scheduler.
		return Single.zip(
			parent.cardAPI.getCard(user.globalHolderId!!)
				.subscribeOn(parent.ioScheduler),
			parent.employeeAPI.getEmployee(user.employeeId)
				.subscribeOn(parent.ioScheduler),
			CardMapper,
		)
	}
}
