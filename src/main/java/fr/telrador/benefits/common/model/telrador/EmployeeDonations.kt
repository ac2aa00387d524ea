/*
 * Holds an employee's donations; the list itself may be null.
 */
package fr.telrador.benefits.common.model.telrador

data class EmployeeDonations(
    val items: List<Donation>?
)
