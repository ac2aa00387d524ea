/*
 * Shows equipment cards in a RecyclerView, filling each row's name, amount, info line and images
 * by card type, and sending row and details clicks to the two callbacks. The cards list is
 * replaced from outside. CardsDiffCallback lets a caller compute the row changes between two
 * lists, matching rows by id and comparing them with equals.
 */
package spend.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fr.telrador.benefits.databinding.ItemEquipmentCardBinding
import app.codec.DateFormats
import fr.telrador.benefits.common.model.BimpliCard
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.CagnotteCard
import fr.telrador.benefits.common.model.EquipmentCard
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.loadCado

class EquipmentCardsAdapter(
    private val onEquipmentClick: (EquipmentCard) -> Unit,
    private val onCadoDetailsClick: (CadoCard) -> Unit
) : RecyclerView.Adapter<EquipmentCardsAdapter.CardViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder. Assigning it does not notify the adapter, so the
     * caller must start the refresh.
     */
    var cards = listOf<EquipmentCard>()

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = with(holder.binding) {
        val item = cards[position]

        fun _context(): Context = root.context

        name.text = item.name
        // amount must be non-null here, because a null amount throws when the row is bound.
        amount.text = _context().getString(app.spend.R.string.amount_with_currency, item.amount!!.formatAmount())
        information.text = when (item) {
            is BimpliCard -> {
                // Bimpli rows show updateTime twice, once as a dd/MM/yyyy date and once as an
                // HH:mm time.
                _context().getString(
                    app.spend.R.string.bimpli_spend_card_bimpli_information,
                    DateFormats.formatPattern(item.updateTime, "dd/MM/yyyy"),
                    DateFormats.formatPattern(item.updateTime, "HH:mm")
                )
            }
            is CadoCard -> {
                // Gift card rows show only the expiry month and year, and they need a non-null
                // expirationDate.
                _context().getString(
                    app.spend.R.string.bimpli_spend_card_cado_information,
                    DateFormats.format("MM/yyyy", item.expirationDate!!)
                )
            }
            else -> {
                "Pot de départ"
            }
        }

        if (item is BimpliCard) {
            icon.setImageDrawable(
                ContextCompat.getDrawable(_context(), app.spend.R.drawable.ic_restaurants_dashboard)
            )
            card.setImageDrawable(
                ContextCompat.getDrawable(_context(), app.spend.R.drawable.ic_bimpli_card)
            )
        } else if (item is CadoCard) {
            icon.setImageDrawable(
                ContextCompat.getDrawable(_context(), app.spend.R.drawable.ic_cado)
            )
            // Gift card artwork is loaded from the card's image URL instead of a bundled drawable.
            card.loadCado(item.imageURL)
        } else if (item is CagnotteCard) {
            icon.setImageDrawable(
                ContextCompat.getDrawable(_context(), app.spend.R.drawable.ic_potcommun)
            )
            card.setImageDrawable(
                ContextCompat.getDrawable(_context(), app.spend.R.drawable.cagnotte_card)
            )
        }


        // The listener is set on every bind, so a recycled row always reports its current item.
        root.setOnClickListener {
            onEquipmentClick.invoke(item)
        }

        details.let {
            if (item is CadoCard) {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    onCadoDetailsClick(item)
                }
            } else {
                // Hidden and cleared for other card types, so a reused row cannot open a previous
                // gift card's details.
                it.visibility = View.GONE
                it.setOnClickListener(null)
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself. The view type is ignored
     * because all rows share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CardViewHolder {
        return CardViewHolder(
            ItemEquipmentCardBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    app.spend.R.layout.item_equipment_card,
                    parent,
                    false
                )
            )
        )
    }

    inner class CardViewHolder(val binding: ItemEquipmentCardBinding) : RecyclerView.ViewHolder(binding.root)

    class CardsDiffCallback(oldList: List<EquipmentCard>, newList: List<EquipmentCard>) :
        DiffUtil.Callback() {
        private val oldCards = oldList
        private val newCards = newList

        /**
         * DiffUtil calls this only for pairs that already share an id, and a false result marks
         * the row as changed.
         */
        override fun areContentsTheSame(i: Int, i2: Int): Boolean {
            return oldCards[i] == newCards[i2]
        }

        override fun getNewListSize(): Int {
            return newCards.size
        }

        override fun getOldListSize(): Int {
            return oldCards.size
        }

        override fun areItemsTheSame(i: Int, i2: Int): Boolean {
            // Identity is the card id, so a card whose amount changes is treated as the same row
            // updated, not as a removal and an insertion.
            return oldCards[i].id == newCards[i2].id
        }
    }

    companion object {
        const val viewType = 0
    }
}
