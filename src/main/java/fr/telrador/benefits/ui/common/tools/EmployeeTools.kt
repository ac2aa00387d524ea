/*
 * Builds newline-separated text blocks for an employee: a name line followed by address lines,
 * with null parts dropped and blank address fields filtered out.
 */
package fr.telrador.benefits.ui.common.tools

import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.common.model.open.Employee

const val EMPLOYEE_ADDRESS_SEPARATOR = "\n"

fun formatFullAddress(name: String?, address: Address?): String =
    listOfNotNull(
        name,
        address?.getFormattedString()
    ).joinToString(EMPLOYEE_ADDRESS_SEPARATOR)

fun Employee.getFormattedAddress(): String =
    formatFullAddress(getFormattedFullName(), address)

fun Employee.getFormattedCompanyAddress(): String =
    formatFullAddress(companyName, companyAddress)

fun Employee.getFormattedFullName(): String =
    "${lastName.capitalizeWords()} ${firstName.capitalizeWords()}"

/**
 * Postal code and city always form the last line; with building and locality null and street "1
 * rue X", the result is "1 rue X\n75001 Paris".
 */
fun Address.getFormattedString() =
    listOfNotNull(building, locality, street, "$postalCode $city").filterNot { s -> s.isBlank() }
        .joinToString(EMPLOYEE_ADDRESS_SEPARATOR)
