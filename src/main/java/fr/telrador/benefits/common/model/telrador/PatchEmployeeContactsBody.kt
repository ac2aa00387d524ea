/*
 * Carries an array of contact patches and an optional birth date. Equality is written by hand
 * because arrays compare by reference.
 */
package fr.telrador.benefits.common.model.telrador

import org.threeten.bp.LocalDate

open class PatchEmployeeContactsBody(
    val contacts: Array<PatchEmployeeContact>,
    val birthDate: LocalDate? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Since the class is open, an instance of a subclass never equals an instance of the base
        // class.
        if (javaClass != other?.javaClass) return false

        other as PatchEmployeeContactsBody

        // contentEquals compares elements pairwise, so two separate arrays holding equal contacts
        // match.
        if (!contacts.contentEquals(other.contacts)) return false
        if (birthDate != other.birthDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contacts.contentHashCode()
        // A null birthDate hashes to 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + birthDate.hashCode()
        return result
    }
}
