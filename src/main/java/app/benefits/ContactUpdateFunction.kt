/*
 * Turns a User into the Completable that patches that employee's contacts. Every invocation sends
 * the same body given at construction.
 */
package app.benefits

import io.reactivex.Completable
import fr.telrador.benefits.common.model.telrador.PatchEmployeeContactsBody
import fr.telrador.benefits.common.model.open.User

/**
 * Patches the contacts of the user.
 */
internal class ContactUpdateFunction(
    private val repository: EmployeeRepository,
    private val body: PatchEmployeeContactsBody
) : (User) -> Completable {

    override fun invoke(user: User): Completable {
        return repository.employeeAPI.patchEmployeeContacts(user.employeeId, body)
    }
}
