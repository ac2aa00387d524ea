/*
 * Maps true to false, and both false and null to true.
 */
package app.employee

val BooleanNegator: (Boolean?) -> Boolean = { p1 ->  p1 != true }
