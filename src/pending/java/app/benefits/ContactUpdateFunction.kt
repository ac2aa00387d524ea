package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.PatchEmployeeContactsBody
import fr.telrador.benefits.common.model.open.User

/**
 * Patches the contacts of the user.
 */
internal class ContactUpdateFunction(
    private val repository: EmployeeRepository,
    private val body: PatchEmployeeContactsBody
) : (User) -> Single<*> {

    override fun invoke(user: User): Single<*> {
        // The contacts are patched under the user's employeeId, not user.id.
        return repository.employeeAPI.patchEmployeeContacts(user.employeeId, body)
    }
}
