/*
 * Lists the flows a card scan can run in, which steer its title, handler and back navigation.
 */
package fr.telrador.benefits.ui.unauthenticated.signup

enum class CardScanWorkflow {
    CARD_MIGRATION,
    BIMPLI_ADD_PRODUCT,
    CADO_ADD_PRODUCT,
    SIGN_UP
}
