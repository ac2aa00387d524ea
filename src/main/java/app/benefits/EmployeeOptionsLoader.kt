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
		// over the user's, and throws if both are null.
		return Single.zip(
			parent.employeeAPI.getEmployee(user.employeeId)
				.subscribeOn(parent.ioScheduler),
			parent.employeeAPI.getOptions(user.employeeId, (productId ?: user.globalProductId)!!.name)
				.subscribeOn(parent.ioScheduler),
			EmployeeMapper
		)
	}
}
