/*
 * Shows a flat list of notification cards whose look and text depend on each notification's
 * concrete class. onBindViewHolder picks a header string, a color, an icon, body text and an
 * optional action label for each subclass. For voucher exchanges it branches further on a status
 * computed for today's date, then writes the values to the item binding. update diffs the old and
 * new lists, matching entries by id and comparing them by equals, before swapping the list in. The
 * action button passes the bound notification to onItemClick.
 */
package app.notification

import app.codec.DateFormats

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.NotificationItemBinding
import fr.telrador.benefits.R

import fr.telrador.benefits.common.model.Notification
import fr.telrador.benefits.common.model.telrador.VoucherExchangeType

import org.threeten.bp.format.TextStyle

import java.util.Locale

import org.threeten.bp.LocalDate

class NotificationAdapter(
    private val onItemClick: (Notification) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Holds the list passed to update, not a copy; both the diff and binding read it directly.
     */
    var items: List<Notification> = emptyList()
    /**
     * Set on attach and reset to null on detach.
     */
    var recyclerView: RecyclerView? = null
        private set

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        with(holder.binding) {
            val notification = items[position]

            val context = root.context
            var titleRes: Int
            var colorRes: Int
            var iconRes: Int
            // descriptionRes is the action button's label and stays null to hide the button.
            // description is the body text and stays empty unless a branch sets it.
            var descriptionRes: Int? = null
            var description: String = ""

            // Every branch must assign titleRes, colorRes and iconRes, since they have no initial
            // value and are read after the when. The else branch uses the Jaltebex defaults with
            // no body and no button.
            when (notification) {
                is BalanceTransferNotification -> {
                    titleRes = R.string.bimpli_notifications_title_source_jaltebex
                    colorRes = R.color.color_jaltebex
                    iconRes = R.drawable.ic_restaurants_dashboard
                    descriptionRes = R.string.bimpli_notifications_business_card_migration_action
                    description =
                        context.getString(R.string.card_migration_activation_description)
                }

                is VoucherExchangeNotification -> {
                    val info = notification.voucherExchangeInfo
                    titleRes = R.string.bimpli_notifications_title_source_jaltebex
                    colorRes = R.color.color_jaltebex
                    iconRes = R.drawable.ic_restaurants_dashboard
                    // The status is computed for today's date each time the row is bound. Statuses
                    // not handled below leave the body empty and the button hidden.
                    when (info.getStatus(LocalDate.now())) {
                        VoucherExchangeType.MANUAL_REQUEST -> {
                            description = context.getString(
                                R.string.home_voucher_exchange_manual_request_text,
                                info.realTimeBalance
                            )
                            descriptionRes = R.string.bimpli_notifications_validate
                        }

                        VoucherExchangeType.MANUAL_ONGOING -> {
                            // This is the year before the current one.
                            val year = LocalDate.now().minusYears(1).year
                            // The processing date is optional; when it is absent, an empty string
                            // is passed as the last format argument.
                            description = context.getString(
                                R.string.home_voucher_exchange_manual_ongoing_text,
                                year,
                                info.accountProcessingExchangeDate?.month?.getDisplayName(TextStyle.FULL, Locale.FRANCE).orEmpty()
                            )
                            descriptionRes = R.string.bimpli_notifications_go_to_faq
                        }

                        VoucherExchangeType.MANUAL_ADVICE -> {
                            // Format arguments mix Int values and toString results, so each must
                            // match the type its placeholder expects. Month names are always
                            // spelled in French, whatever the device locale.
                            description = context.getString(
                                R.string.home_voucher_exchange_manual_advice_text,
                                info.accountExchangeStartDate.dayOfMonth,
                                info.accountExchangeEndDate.dayOfMonth.toString(),
                                info.accountExchangeEndDate.month.getDisplayName(TextStyle.FULL, Locale.FRANCE)
                            )
                            descriptionRes = R.string.bimpli_notifications_go_to_faq
                        }

                        VoucherExchangeType.AUTOMATIC_REQUEST -> {
                            // The eight arguments go in this order: previous year; use end date's
                            // day, French month and year; validation start day; validation end day
                            // and its French month.
                            description = context.getString(
                                R.string.home_voucher_exchange_automatic_request_text,
                                (LocalDate.now().year - 1).toString(),
                                info.accountUseEndDate.dayOfMonth.toString(),
                                info.accountUseEndDate.month.getDisplayName(TextStyle.FULL, Locale.FRANCE),
                                info.accountUseEndDate.year.toString(),
                                info.accountValidationStartDate.dayOfMonth,
                                info.accountValidationEndDate.dayOfMonth.toString(),
                                info.accountValidationEndDate.month.getDisplayName(TextStyle.FULL, Locale.FRANCE)
                            )
                            descriptionRes = R.string.bimpli_notifications_go_to_faq
                        }

                        VoucherExchangeType.AUTOMATIC_ONGOING -> {
                            val year = LocalDate.now().minusYears(1).year
                            // The arguments go in this order: previous year, real-time balance,
                            // validation start day, validation end day and its French month.
                            description = context.getString(
                                R.string.home_voucher_exchange_automatic_ongoing_text,
                                year,
                                info.realTimeBalance,
                                info.accountValidationStartDate.dayOfMonth,
                                info.accountValidationEndDate.dayOfMonth.toString(),
                                info.accountValidationEndDate.month.getDisplayName(TextStyle.FULL, Locale.FRANCE)
                            )
                            descriptionRes = R.string.bimpli_notifications_go_to_faq
                        }

                        else -> {}
                    }
                }

                is RematerializationNotification -> {
                    // Both dates go through DateFormats.formatDate and fill the content string in
                    // order: the notification date first, then the rematerialization date.
                    val date = DateFormats.formatDate(notification.date)
                    val rematerializationDate = DateFormats.formatDate(notification.rematerializationDate)

                    titleRes = R.string.bimpli_notifications_title_source_jaltebex
                    colorRes = R.color.color_jaltebex
                    iconRes = R.drawable.ic_restaurants_dashboard
                    description =
                        context.getString(
                            R.string.bimpli_notifications_business_rematerialization_content,
                            date,
                            rematerializationDate
                        )
                    descriptionRes = R.string.continue_title
                }

                is TelbetraEligibilityNotification -> {
                    titleRes = R.string.telbetra_title
                    colorRes = R.color.color_telbetra
                    iconRes = R.drawable.ic_telbetra
                    descriptionRes = R.string.telbetra_eligibility_notification_action
                    description = context.getString(R.string.telbetra_eligibility_notification)
                }

                else -> {
                    titleRes = R.string.bimpli_notifications_title_source_jaltebex
                    colorRes = R.color.color_jaltebex
                    iconRes = R.drawable.ic_restaurants_dashboard
                }
            }
            // This adapter always shows the resource icon on a solid color and never calls
            // bindIcon, so no remote image is loaded.
            icon.setImageDrawable(
                ContextCompat.getDrawable(context, iconRes)
            )
            iconBackground.setImageDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        colorRes
                    )
                )
            )
            // The card header gets the source title, and titleText gets the body text.
            contentText.text = context.getString(titleRes)
            titleText.text = description

            // The button appears only when a label was chosen above. Its click passes the
            // notification bound at this position.
            if (descriptionRes != null) {
                button.visibility = View.VISIBLE
                button.text = context.getString(descriptionRes)
                button.setOnClickListener { onItemClick(notification) }
            } else {
                button.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return NotificationViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Dropping the reference stops the adapter from holding a RecyclerView it is no longer
     * attached to.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /** Shows the given notifications, animating what changed. */
    fun update(notifications: List<Notification>) {
        // The diff uses the current items before they are replaced. items is swapped in before
        // dispatch so the RecyclerView reads the new list.
        val diff = DiffUtil.calculateDiff(NotificationDiffCallback(items, notifications))
        items = notifications
        diff.dispatchUpdatesTo(this)
    }

    inner class NotificationViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NotificationDiffCallback(
        private val oldItems: List<Notification>,
        private val newItems: List<Notification>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Entries are the same item when their ids match. Their content is then compared by
         * equals, which some subclasses here override with field comparisons.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
