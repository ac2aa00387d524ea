/*
 * Shows a Jaltebex account's balance card, and can switch it to a card-in-manufacture,
 * offline-with-retry or inactive state. bindAccount resets the parts each state may have left
 * visible, then picks one branch from the card flags and, for a usable card, from the account
 * state. Every branch draws through shared helpers: setDailyBalanceViewInvisible switches between
 * greyed and coloured visuals, setInfoText writes the two-part message, and setArrowLowEmphasis
 * tints the arrow. Clicks go to dashboardBalanceViewOnClickListener, which must be assigned before
 * the user can tap the card.
 */
package fr.telrador.benefits.ui.dashboard.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import fr.telrador.benefits.databinding.DashboardJaltebexBalanceBinding
import fr.telrador.benefits.common.model.open.AccountState
import fr.telrador.benefits.ui.common.tools.formatAmount
import logging.ErrorLogger
import app.product.AccountWithCard
import fr.telrador.benefits.R

/**
 * Balance card for the Jaltebex account. bindAccount picks one card state; the order of its branches
 * sets which state wins when several card flags are true.
 */
class DashboardJaltebexBalanceView(
    context: Context,
    attributeSet: AttributeSet,
) : MaterialCardView(context, attributeSet, 0) {

    /**
     * Inflated into this card at construction, so every helper can use the child views straight
     * away.
     */
    private val binding: DashboardJaltebexBalanceBinding =
        DashboardJaltebexBalanceBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved once and reused as the highlight behind the second part of every info message.
     */
    private val jaltebexColor: Int = ContextCompat.getColor(context, R.color.color_jaltebex)

    /**
     * Read only inside click lambdas, so an unset value fails at the first tap
     * (UninitializedPropertyAccessException), not at bind time.
     */
    lateinit var dashboardBalanceViewOnClickListener: DashboardBalanceViewOnClickListener

    fun bindAccount(accountWithCard: AccountWithCard) {
        visibility = View.VISIBLE
        val account = accountWithCard.account
        val card = accountWithCard.card
        val isVirtualCard = card.isVirtualCard
        with(binding) {
            // The same view can be bound again, so the pill, total group and action text are reset
            // here and each branch turns on only what it needs.
            cvDortaVexAmountBackground.visibility = View.GONE
            grTotalBalance.visibility = View.VISIBLE
            tvAction.visibility = View.GONE
            tvTotalBalanceAmount.text =
                account.totalSpendingAvailableVintage?.formatAmount()
        }
        // Installed before branching; the manufacturing branch keeps it because showAction
        // defaults to true there.
        setOnClickListener { dashboardBalanceViewOnClickListener.onBalanceClick(isVirtualCard) }
        if (card.isManufacturingAsked) {
            showManufacturingState(
                view = this,
                isVirtualCard = isVirtualCard,
            )
        } else if (card.isBlocked ||
            card.isManufacturingAskedDueToReissue ||
            card.isRemanufacturingAsked
        ) {
            setDailyBalanceViewInvisible(true)
            setInfoText(
                firstRes = R.string.card_bimpli_cado_inactive_info,
                secondRes = R.string.cado_card_blocked,
            )
            with(binding) {
                tvAdditionalInformation.visibility = View.GONE
                tvAction.visibility = View.VISIBLE
            }
            setArrowLowEmphasis(false)
        } else if (card.isShipped ||
            card.isShippedVirtualCardMaterialisation ||
            card.isManufacturingAskedDueToRenewal
        ) {
            setDailyBalanceViewInvisible(true)
            setInfoText(
                firstRes = R.string.card_bimpli_cado_inactive_info,
                secondRes = R.string.cado_card_shipped,
            )
            with(binding) {
                tvAdditionalInformation.visibility = View.GONE
                tvAction.visibility = View.VISIBLE
            }
            setArrowLowEmphasis(false)
        } else if (card.isDisabled) {
            setDailyBalanceViewInvisible(true)
            setInfoText(
                firstRes = R.string.card_bimpli_cado_inactive_info,
                secondRes = R.string.cado_card_blocked_temporarily,
            )
            with(binding.tvAdditionalInformation) {
                visibility = View.VISIBLE
                text = context.getString(R.string.dashboard_temporary_blocked_card_status_info)
            }
            setArrowLowEmphasis(false)
        } else {
            // Compared with false, so a null value takes the usable path below.
            if (account.dailySpendingUsableToday == false) {
                setDailyBalanceViewInvisible(true)
                setInfoText(
                    firstRes = R.string.dashboard_unavailable_card_status_start,
                    secondRes = R.string.dashboard_unavailable_card_status_end,
                )
                binding.tvAdditionalInformation.apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.jaltebex_dashboard_balance_card_day_off_subtitle)
                }
                binding.tvAction.visibility = View.GONE
                setArrowLowEmphasis(false)
            } else {
                setDailyBalanceViewInvisible(false)
                binding.tvAdditionalInformation.visibility = View.GONE
                setArrowLowEmphasis(false)
                binding.tvAction.text = context.getString(R.string.know_more)
                // In the ZERO state the daily gauge is refreshed by both calls, since
                // updateJaltebexPlusAmount also calls updateDailySpending; INACTIVE leaves the
                // supplementary pill hidden from the reset above.
                when (account.state) {
                    AccountState.BIMPLI_PLUS_ACTIVE_DAILY_SPENDING_AVAILABLE_ZERO -> {
                        updateDailySpending(account)
                        updateJaltebexPlusAmount(account)
                    }
                    AccountState.BIMPLI_PLUS_ACTIVE -> updateJaltebexPlusAmount(account)
                    AccountState.BIMPLI_PLUS_INACTIVE -> updateDailySpending(account)
                    else -> {
                        // Other states are only logged, so the gauge and labels keep whatever an
                        // earlier bind wrote.
                        ErrorLogger.log("Unsupported bimpli plus state : ${account.state}")
                    }
                }
            }
        }
        // Wired whatever branch ran, even when the pill is hidden; with a null id no new listener
        // is set.
        account.supplementaryPaymentId?.let { supplementaryPaymentId ->
            binding.cvDortaVexAmountBackground.setOnClickListener {
                dashboardBalanceViewOnClickListener.onDortaVexClick(supplementaryPaymentId)
            }
        }
    }

    /** The card is being made: the user's meal card is not synchronised yet. */
    fun showManufacturingState() = showManufacturingState(view = this)

    /**
     * showAction has three cases: true keeps the total visible and the current click listener;
     * false hides the total and routes taps to onManufacturingInfoClick; null hides the total and
     * leaves the listener unchanged.
     */
    private fun DashboardJaltebexBalanceView.showManufacturingState(
        view: DashboardJaltebexBalanceView,
        isVirtualCard: Boolean = false,
        showAction: Boolean? = true,
    ) {
        with(view) {
            visibility = View.VISIBLE
            setDailyBalanceViewInvisible(true)
            setInfoText(
                firstRes = if (isVirtualCard) {
                    R.string.e_card_bimpli_cado_in_manufacture_info
                } else {
                    R.string.card_bimpli_cado_inactive_info
                },
                secondRes = R.string.e_card_bimpli_cado_in_manufacture_info_highlighted,
            )
            binding.grTotalBalance.visibility =  if (showAction == true) View.VISIBLE else View.GONE
            binding.tvAdditionalInformation.visibility = View.GONE
            binding.tvAction.visibility = View.VISIBLE
            binding.cvDortaVexAmountBackground.visibility = View.GONE
            // The only state that dims the arrow.
            setArrowLowEmphasis(true)
            // takeIf lets only an explicit false through, so neither true nor null replaces the
            // listener.
            showAction?.takeIf { !it }?.let {
                setOnClickListener {
                    dashboardBalanceViewOnClickListener.onManufacturingInfoClick()
                }
            }
        }
    }

    /**
     * Always makes the arrow visible again, which undoes the INVISIBLE set by showOfflineState.
     */
    private fun setArrowLowEmphasis(lowEmphasis: Boolean) {
        with(binding.ivArrow) {
            visibility = View.VISIBLE
            val colorId = if (lowEmphasis) {
                R.color.color_primary_low_emphasis
            } else {
                R.color.color_primary
            }
            // SRC_IN keeps the arrow's shape and paints it in the chosen colour.
            setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN))
        }
    }

    /**
     * Replaces the click listener with retry; a later bindAccount puts the balance listener back.
     */
    fun showOfflineState() {
        with(this) {
            visibility = View.VISIBLE
            setDailyBalanceViewInvisible(true)
            setInfoText(
                firstRes = R.string.dashboard_balance_error_1,
                secondRes = R.string.dashboard_balance_error_2,
            )
            binding.tvAction.text = context.getString(R.string.offline_button)
            binding.grTotalBalance.visibility = View.GONE
            // INVISIBLE, not GONE, so the arrow still takes its space and the layout does not
            // shift.
            binding.ivArrow.visibility = View.INVISIBLE
            binding.tvAdditionalInformation.visibility = View.GONE
            binding.tvAction.visibility = View.VISIBLE
            binding.cvDortaVexAmountBackground.visibility = View.GONE
            setOnClickListener {
                dashboardBalanceViewOnClickListener.onRetry()
            }
        }
    }

    /**
     * True greys the card and swaps the balance group for the info text; false restores the
     * Jaltebex colours and hides the info text.
     */
    private fun setDailyBalanceViewInvisible(isInvisible: Boolean) {
        // Greyed text, icon and background when inactive; Jaltebex colours when active.
        val (textColor, iconColor, backgroundDrawable) = if (isInvisible) {
            Triple(
                R.color.text_color_secondary,
                R.color.color_disabled,
                R.drawable.bg_blocked_bimpli_card,
            )
        } else {
            Triple(
                R.color.text_color_primary,
                R.color.color_jaltebex,
                R.drawable.bg_bimpli_amount_card,
            )
        }
        val textColorInt = ContextCompat.getColor(context, textColor)
        with(binding) {
            ivBackground.setImageDrawable(
                AppCompatResources.getDrawable(context, backgroundDrawable),
            )
            ivIcon.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, iconColor), PorterDuff.Mode.SRC_IN))
            tvTotalBalance.setTextColor(textColorInt)
            tvTotalBalanceAmount.setTextColor(textColorInt)
            tvTotalBalanceCurrency.setTextColor(textColorInt)
            // INVISIBLE keeps the balance group's space, so the card height stays the same across
            // states.
            grBalance.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
            tvInformation.visibility = if (isInvisible) View.VISIBLE else View.GONE
        }
    }

    fun setInfoText(
        @StringRes firstRes: Int,
        @StringRes secondRes: Int,
    ) {
        val firstText = context.getString(firstRes)
        // The two parts are joined by one space.
        val text = "$firstText ${context.getString(secondRes)}"
        binding.tvInformation.text = SpannableString(text).apply {
            // The span starts just past the space. For first "Card" (4 chars) and second
            // "blocked", the text is "Card blocked" (12), so the span covers 5..12, "blocked"
            // only; exclusive edges keep text typed at either end unhighlighted.
            setSpan(
                BackgroundColorSpan(jaltebexColor),
                firstText.length + 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    @Suppress("MagicNumber")
    private fun updateDailySpending(account: fr.telrador.benefits.common.model.open.Account) {
        // If either value is null, the labels and gauge keep their earlier contents.
        account.dailySpendingAvailableVintage?.let { dailyBalanceCurrent ->
            account.dailySpendingLimit?.let { dailyBalanceLimit ->
                val formattedBalance = dailyBalanceCurrent.formatAmount()
                val formattedBalanceLimit = dailyBalanceLimit.formatAmount()
                // Truncated to an Int: 7.5 available of a 20 limit gives 37.5, shown as 37.
                val progressPercentage = (dailyBalanceCurrent * 100 / dailyBalanceLimit).toInt()
                with(binding) {
                    tvBalanceAvailable.text = formattedBalance
                    tvBalanceLimit.text = formattedBalanceLimit
                    piDailyBalance.progress = progressPercentage
                }
            }
        }
    }

    @Suppress("UnsafeCallOnNullableType")
    private fun updateJaltebexPlusAmount(account: fr.telrador.benefits.common.model.open.Account) {
        // Nulls count as zero, so the pill shows only when both amounts are positive; for example
        // 3.0 supplementary with a total of 0 hides it.
        val balance = account.dailySpendingAvailableSupplementary ?: 0.0f
        val totalSpending = account.totalSpendingAvailableVintage ?: 0.0f
        if (balance > 0.0f && totalSpending > 0.0f) {
            binding.cvDortaVexAmountBackground.visibility = View.VISIBLE
            val formattedAmount = balance.formatAmount()
            binding.tvDortaVexAmount.text = context.getString(R.string.dashboard_jaltebex_plus_placeholder, formattedAmount)
        } else {
            binding.cvDortaVexAmountBackground.visibility = View.GONE
        }
        // The gauge is refreshed whether or not the pill is shown.
        updateDailySpending(account)
    }
}
