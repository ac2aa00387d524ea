package app.benefits

import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single

internal class EmployeeOptionsLoader(
	private val parent: DortaVexRepository,
	private val productId: ProductId?
) : (User) -> Single<*> {

	override fun invoke(user: User): Single<*> {
		// Both calls run in parallel on the IO scheduler. The loader's productId takes precedence
		// over the user's, and throws if both are null. The employee is read past the HTTP cache,
		// so a reload after an opt-in's change shows it.
		return Single.zip(
			parent.employeeAPI.getEmployee(user.employeeId, "no-cache")
				.subscribeOn(parent.ioScheduler),
			parent.employeeAPI.getOptions(user.employeeId, (productId ?: user.globalProductId)!!.name)
				.subscribeOn(parent.ioScheduler),
			EmployeeMapper
		)
	}
}
