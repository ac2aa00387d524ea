package app.ui.cado

import fr.telrador.benefits.common.model.cado.CadoWallet

/**
 * Comparator for sorting cado wallet in list by the expiration date, latest first.
 */
class ExpirationDateComparator : Comparator<CadoWallet> {
    /**
     * Swapped arguments give latest first; null dates, if any, sort last.
     */
    override fun compare(first: CadoWallet, second: CadoWallet): Int =
            compareValues(second.expirationDate, first.expirationDate)
}
