/*
 * Rebinds a wallet row's root view as the details layout binding, so a view holder can build it
 * lazily.
 */
package app.cado.wallet

import fr.telrador.benefits.databinding.LayoutCadoWalletDetailsBinding as CardDetailsBinding

internal class CardItemBinder(private val holder: WalletAdapter.WalletViewHolder) : () -> CardDetailsBinding {

  override fun invoke(): CardDetailsBinding {
    return CardDetailsBinding.bind(holder.binding.root)
  }
}
