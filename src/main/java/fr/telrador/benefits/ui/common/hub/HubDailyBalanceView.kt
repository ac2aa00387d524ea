/*
 * Shows an account's daily balance: the layout is inflated once, then bindAccount chooses what to
 * draw from the account state, fills the available amount, limit and progress indicator, and sets
 * the visibility of the supplementary card and button. It also shows or hides a not-allowed
 * message for today. The last bound state is kept so that some visibility changes are only applied
 * when the state changes. setClickListener sends taps on the card and on the button to one
 * callback.
 */
package fr.telrador.benefits.ui.common.hub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import fr.telrador.benefits.databinding.LayoutBimpliDailyBalanceBinding
import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.common.model.open.AccountState
import fr.telrador.benefits.common.model.open.AccountState.BIMPLI_PLUS_ACTIVE
import fr.telrador.benefits.common.model.open.AccountState.BIMPLI_PLUS_ACTIVE_DAILY_SPENDING_AVAILABLE_ZERO
import fr.telrador.benefits.common.model.open.AccountState.BIMPLI_PLUS_INACTIVE
import fr.telrador.benefits.ui.common.tools.formatAmount
import logging.ErrorLogger
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.R.string as StringIds

class HubDailyBalanceView(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet, 0) {
    private val binding: LayoutBimpliDailyBalanceBinding

    /**
     * State from the previous bindAccount call, null before the first one; the inactive and zero
     * branches compare against it to skip changes already applied.
     */
    private var accountState: AccountState? = null

    init {
        // Inflated without attaching, then added by hand, so the binding can be built from the
        // inflated root view.
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.layout_bimpli_daily_balance, this, false)
        addView(view)
        binding = LayoutBimpliDailyBalanceBinding.bind(view)
    }

    fun bindAccount(account: Account?) {
        // A null account leaves the shown content and the stored state as they were.
        if (account == null) return
        val nextAccountState = account.state
        when (nextAccountState) {
            BIMPLI_PLUS_INACTIVE -> {
                bindInactiveAccount(account)
                bindDailySpending(account)
            }

            BIMPLI_PLUS_ACTIVE -> {
                bindSupplementarySpending(account)
            }

            BIMPLI_PLUS_ACTIVE_DAILY_SPENDING_AVAILABLE_ZERO -> {
                if (accountState != BIMPLI_PLUS_ACTIVE_DAILY_SPENDING_AVAILABLE_ZERO) {
                    binding.cvDortaVexAmountBackground.visibility = View.GONE
                    binding.btDortaVex.visibility = View.GONE
                }
                bindDailySpending(account)
                bindSupplementarySpending(account)
            }

            else -> ErrorLogger.log("Unsupported bimpli plus state : $nextAccountState")
        }
        // When this flag is null, the not-allowed message keeps whatever visibility and text it
        // had before.
        account.dailySpendingUsableToday?.let { dailySpendingUsableToday ->
            if (!dailySpendingUsableToday) {
                binding.tvBalanceDailyMax.text =
                    context.getString(StringIds.jaltebex_daily_balance_spending_not_allowed)
                binding.tvBalanceDailyMax.visibility = View.VISIBLE
            } else {
                binding.tvBalanceDailyMax.visibility = View.GONE
            }
        }
        binding.tvMessage.text = context.getString(StringIds.jaltebex_daily_balance_view_today_flat)
        // Stored only after all bindings, so the helpers above still compare against the previous
        // state.
        accountState = nextAccountState
    }

    private fun bindDailySpending(account: Account) {
        val dailyAvailableVintage = account.dailySpendingAvailableVintage
        val dailySpendingLimit = account.dailySpendingLimit

        // If either value is missing, nothing is updated, so the amount, limit and progress from
        // an earlier bind stay on screen.
        if (dailyAvailableVintage == null || dailySpendingLimit == null) return

        with(binding) {
            tvBalanceAvailable.text = dailyAvailableVintage.formatAmount()
            tvBalanceLimit.text =
                context.getString(StringIds.amount_with_currency, dailySpendingLimit.formatAmount())
            // Percentage of the limit still available, truncated by toInt: 30 of 50 gives 60, and
            // 1 of 3 gives 33.
            val progress: Int = (100 * dailyAvailableVintage / dailySpendingLimit).toInt()
            piDailyBalance.progress = progress
        }
    }

    private fun bindSupplementarySpending(account: Account) {
        binding.apply {
            val dailySpendingAvailableSupplementary = account.dailySpendingAvailableSupplementary ?: 0f
            val totalSpendingAvailableVintage = account.totalSpendingAvailableVintage ?: 0f

            // A null amount counts as 0, so the card is shown only when both amounts are strictly
            // positive.
            if (dailySpendingAvailableSupplementary > 0f && totalSpendingAvailableVintage > 0f) {
                cvDortaVexAmountBackground.visibility = VISIBLE
                tvDortaVexAmount.text = context.getString(
                    StringIds.dashboard_jaltebex_plus_placeholder,
                    dailySpendingAvailableSupplementary.formatAmount()
                )
            } else {
                cvDortaVexAmountBackground.visibility = View.GONE
            }
            btDortaVex.apply {
                visibility = VISIBLE
                text = context.getString(StringIds.dashboard_change_jaltebex_plus_amount)
            }
            bindDailySpending(account)
        }
    }

    private fun bindInactiveAccount(account: Account) {
        binding.apply {
            // Set label on button
            btDortaVex.apply {
                // The label and visibility are set only when entering the inactive state, but the
                // card below is hidden on every bind.
                if (accountState != BIMPLI_PLUS_INACTIVE) {
                    this.visibility = VISIBLE
                    text = context.getString(StringIds.jaltebex_settings_jaltebex_plus_title)
                }
            }
            // Hide Bimpli Plus card
            cvDortaVexAmountBackground.visibility = View.GONE
        }
    }

    /**
     * Calling this again replaces the earlier listener on both views.
     */
    fun setClickListener(listener: () -> Unit) {
        binding.cvDortaVexAmountBackground.setOnClickListener { listener() }
        binding.btDortaVex.setOnClickListener { listener() }
    }
}
