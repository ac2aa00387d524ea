/*
 * Bundles an account and a card into one value for emission.
 */
package app.product

import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.common.model.open.Card

data class AccountWithCard(val account: Account, val card: Card)
