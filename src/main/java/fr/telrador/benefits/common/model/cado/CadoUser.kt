/*
 * Holds a manager id with its customers, and overrides equality and hashing so that two users with
 * the same id and element-wise equal customer arrays compare equal.
 */
package fr.telrador.benefits.common.model.cado

data class CadoUser(
    val managerId: String,
    val customers: Array<CadoCustomer>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CadoUser

        if (managerId != other.managerId) return false
        // contentEquals compares elements; plain array equality compares references, so copies
        // would not be equal.
        if (!customers.contentEquals(other.customers)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = managerId.hashCode()
        result = 31 * result + customers.contentHashCode()
        return result
    }

    data class CadoCustomer(
        val id: String
    )
}
