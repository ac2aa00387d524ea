/*
 * Pairs each constant with an explicit integer code held in value.
 */
package fr.telrador.benefits.common.model.telrador

enum class ProductId(val value: Int) {
    APZ(0),
    MOB(1)
}
