/*
 * Builds one scrolling list where each date is a header row followed by that day's notifications.
 * update sorts and groups notifications into the mixed items list, diffs it against the previous
 * list and swaps it in. getItemViewType picks the row kind by whether an entry is a LocalDate.
 * onBindViewHolder formats date headers and styles notification cards by their source. A card's
 * action button passes its notification to onItemClick.
 */
package app.notification

import app.codec.DateFormats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import fr.telrador.benefits.databinding.ItemNotificationDateBinding
import app.binding.NotificationItemBinding
import fr.telrador.benefits.R

import fr.telrador.benefits.common.model.Notification

import org.threeten.bp.LocalDate

class MixedListAdapter(private val onItemClick: (Notification) -> Unit) :
    RecyclerView.Adapter<MixedListAdapter.BaseViewHolder<*>>() {
    /**
     * Holds only LocalDate headers and Notification entries. Binding casts any entry that is not a
     * LocalDate to Notification.
     */
    var items: List<Any> = emptyList()
    /**
     * Set when the adapter is attached to a RecyclerView; other classes can read it but not assign
     * it.
     */
    var recyclerView: RecyclerView? = null
        private set

    abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)

    inner class DateViewHolder(val binding: ItemNotificationDateBinding) :
        BaseViewHolder<LocalDate>(binding.root)

    inner class NotificationItemViewHolder(val binding: NotificationItemBinding) :
        BaseViewHolder<Notification>(binding.root)

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LocalDate -> ITEM_TYPE_DATE
            else -> ITEM_TYPE_NOTIFICATION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
        BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Date headers inflate item_notification_date with attachToRoot false, since
            // RecyclerView adds the row view itself.
            ITEM_TYPE_DATE -> {
                DateViewHolder(
                    ItemNotificationDateBinding.bind(
                        inflater.inflate(
                            R.layout.item_notification_date,
                            parent,
                            false
                        )
                    )
                )
            }

            else -> {
                NotificationItemViewHolder(NotificationItemBinding.inflate(inflater, parent))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is DateViewHolder -> {
                // The header shows a two-digit day, the full month name and a four-digit year.
                holder.binding.secondaryText.text = DateFormats.format("dd MMMM yyyy", item as LocalDate)
            }

            is NotificationItemViewHolder -> {
                item as Notification
                with(holder.binding) {
                    val context = root.context
                    // Each listed source sets its own fallback icon, color and header text; the
                    // else branch sets none of them.
                    when (item.source) {
                        Notification.Source.CAGNOTTE -> {
                            bindIcon(
                                binding = holder.binding,
                                context = context,
                                iconRes = R.drawable.ic_potcommun,
                                colorRes = R.color.color_cagnotte,
                                imageUrl = null
                            )
                            contentText.text = context.getString(R.string.bimpli_notifications_title_source_cagnotte)
                        }

                        Notification.Source.JALTEBEX -> {
                            bindIcon(
                                binding = holder.binding,
                                context = context,
                                iconRes = R.drawable.ic_restaurants_dashboard,
                                colorRes = R.color.color_jaltebex,
                                imageUrl = null
                            )
                            contentText.text = context.getString(R.string.bimpli_notifications_title_source_jaltebex)
                        }

                        Notification.Source.CADO -> {
                            bindIcon(
                                binding = holder.binding,
                                context = context,
                                iconRes = R.drawable.ic_cado,
                                colorRes = R.color.color_cado,
                                imageUrl = null
                            )
                            contentText.text = context.getString(R.string.bimpli_notifications_title_source_cado)
                        }

                        Notification.Source.COMITEO -> {
                            bindIcon(
                                binding = holder.binding,
                                context = context,
                                iconRes = R.drawable.ic_comiteo,
                                colorRes = R.color.color_comiteo,
                                imageUrl = null
                            )
                            contentText.text = context.getString(R.string.comiteo_title)
                        }

                        // The header comes from contributionTitle, or a default string when it is
                        // null. Passing imageURL makes bindIcon load that image and hide the icon,
                        // using the fallback icon and color only when the URL is null.
                        Notification.Source.CONTRIBUTION -> {
                            contentText.text = item.contributionTitle ?: run {
                                context.getString(R.string.notification_title_default)
                            }
                            bindIcon(
                                binding = holder.binding,
                                context = context,
                                iconRes = R.drawable.ic_bimpli_logo_smile,
                                colorRes = R.color.color_primary,
                                item.imageURL
                            )
                        }

                        Notification.Source.TELBETRA -> {
                            bindIcon(
                                binding = holder.binding,
                                context = context,
                                iconRes = R.drawable.ic_telbetra,
                                colorRes = R.color.color_telbetra,
                                imageUrl = null
                            )
                            contentText.text = context.getString(R.string.telbetra_title)
                        }

                        else -> {}
                    }

                    titleText.text = item.content
                    unseenLayer.visibility = if (!item.seen) View.VISIBLE else View.GONE
                    // The button needs both actionText and redirectUrl; otherwise the spacer takes
                    // its place. The listener is cleared so a recycled holder keeps no earlier
                    // click target.
                    if (item.actionText != null && item.redirectUrl != null) {
                        button.visibility = View.VISIBLE
                        space.visibility = View.GONE
                        button.setOnClickListener { onItemClick(item) }
                        button.text = item.actionText
                    } else {
                        button.visibility = View.GONE
                        space.visibility = View.VISIBLE
                        button.setOnClickListener(null)
                    }
                }
            }
        }
    }

    override fun getItemCount() = items.size

    /** Shows the given notifications, newest first, under a header for each date. */
    fun update(notifications: List<Notification>) {
        // groupBy keeps keys in first-seen order, so sorting first puts dates newest first, and
        // the stable sort keeps input order within a day. For example, A on the 3rd, B on the 5th
        // and C on the 3rd give [5th, B, 3rd, A, C].
        val newItems = notifications.sortedByDescending { it.date }.groupBy { it.date }
            .flatMap { (date, onDate) -> listOf<Any>(date) + onDate }
        // The diff is taken against the current items before they are replaced. items must hold
        // the new list before dispatch, because the dispatched changes make the RecyclerView read
        // the adapter.
        val diff = DiffUtil.calculateDiff(MixedDiffCallback(items, newItems))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    class MixedDiffCallback(
        private val oldItems: List<Any>,
        private val newItems: List<Any>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Entries match by equals: headers by date, and notifications by their own equals.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        /**
         * This ignores the entries' own contents. An entry counts as unchanged only if, in both
         * lists, the next entry exists and is a notification, so the list's last entry and each
         * day's last notification are always rebound. For example, old [d, A] and new [d, A, B]:
         * for A the old next index 2 equals the old size, giving false; for d both next entries
         * are A, giving true.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val itemFollowingOld = oldItemPosition + 1
            val itemFollowingNew = newItemPosition + 1
            return itemFollowingOld < oldItems.size && oldItems[itemFollowingOld] !is LocalDate &&
                itemFollowingNew < newItems.size && newItems[itemFollowingNew] !is LocalDate
        }
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private companion object {
        private const val ITEM_TYPE_DATE = 0
        private const val ITEM_TYPE_NOTIFICATION = 1
    }
}
