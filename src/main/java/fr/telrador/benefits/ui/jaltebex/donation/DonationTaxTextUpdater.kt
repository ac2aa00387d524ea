/*
 * Observer that fills the tax text of a DonationFragment from a list of floats. Index 0 is the
 * balance, 1 the amount and 2 the date limit. A null or empty list hides the text while keeping
 * its layout space.
 */
package fr.telrador.benefits.ui.jaltebex.donation

import android.view.View
import app.codec.DateFormats
import resources.R

class DonationTaxTextUpdater(private val item: DonationFragment) : (List<Float>?) -> Unit {
    override fun invoke(it: List<Float>?) {
        // Only the first element is checked. Indexes 1 and 2 are read as well, so a non-empty list
        // needs at least three values.
        if (it?.firstOrNull() != null) {
            item.let { item ->
                val accountBalance = String.format(item.getString(R.string.donation_value_with_euro_currency), it[0])
                val amount = String.format(item.getString(R.string.donation_value_with_euro_currency), it[1])
                val dateLimit = DateFormats.format(it[2]).toString()
                // The amount goes before the balance in the format arguments.
                item.binding.tvTax.text =
                        item.getString(R.string.donation_tax_text, amount, accountBalance, dateLimit)
                item.binding.tvTax.visibility = View.VISIBLE
            }
        } else {
            item.binding.tvTax.visibility = View.INVISIBLE
        }
    }
}
