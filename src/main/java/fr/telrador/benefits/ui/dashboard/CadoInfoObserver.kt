/*
 * Renders the Cado summary on the dashboard from a CadoInfo, as a one-argument callable bound to a
 * DashboardFragment. Without Cado wallets, all three Cado views are hidden. Otherwise either the
 * amount card or the warning card is shown. For the amount card, each status and count pair may
 * add a labelled segment through the fragment's appendLabeledSegment. That call receives a shared
 * text holder and a list of span ranges, which are then turned into highlighted text in
 * tvCadoWarning.
 */
package fr.telrador.benefits.ui.dashboard

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import app.wallet.CadoInfo
import fr.telrador.benefits.ui.common.tools.formatAmount
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import logging.ErrorLogger
import fr.telrador.benefits.R.color as Colors
import fr.telrador.benefits.R.string as StringIds

class CadoInfoObserver(receiver: Any?) : FunctionReferenceImpl(1, receiver, DashboardFragment::class.java, "observeCadoInfo",
    "observeCadoInfo(Lfr/telrador/benefits/ui/dashboard/CadoInfo;)V", 0), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val info = value as CadoInfo
        val fragment = receiver as DashboardFragment
        if (info.hasCadoWallets) {
            fragment.setCadoSectionVisible(false)

            // A Ref holder lets appendLabeledSegment replace the string, and starting from empty
            // means the isNotEmpty check below shows tvCadoWarning only if some segment was
            // written.
            val warning = Ref.ObjectRef<String>()
            warning.element = ""
            // Holds start and end offsets into the final warning text, one background highlight
            // per pair.
            val spans = ArrayList<Pair<Int, Int>>()
            // binding!! throws if the fragment's view has been destroyed, so this must run only
            // while that view exists.
            val binding = fragment.binding!!
            val isWarning = info.isWarning
            // Exactly one of cvCado and cvCadoWarning is visible, and in the warning case nothing
            // else is updated.
            binding.cvCado.isVisible = !isWarning
            binding.cvCadoWarning.isVisible = isWarning
            if (!isWarning) {
                binding.tvCadoAmount.text = fragment.getString(StringIds.amount_with_currency, info.totalAmount.formatAmount())
                fragment.setCadoCardEnabled(info.isEnabled)
                // appendLabeledSegment is called in the map's iteration order.
                for ((status, count) in info.statusCountMap) {
                    // Branches follow the declaration order of the card status enum
                    when (status.ordinal) {
                        1 -> {
                            fragment.appendLabeledSegment(info, warning, spans, StringIds.cado_one_card, StringIds.cado_card_blocked)
                        }
                        2 -> {
                            fragment.appendLabeledSegment(info, warning, spans, StringIds.cado_one_card, StringIds.cado_card_blocked_temporarily)
                        }
                        // Example: three soon-expiring cards give count 3 and use the
                        // multiple-cards label with that count, while a single card uses the
                        // one-card labels with no count.
                        3 -> {
                            if (count > 1) {
                                fragment.appendLabeledSegment(info, warning, spans, StringIds.cado_multiple_cards, StringIds.cado_card_soon_expired_plural, count)
                            } else {
                                fragment.appendLabeledSegment(info, warning, spans, StringIds.cado_one_card, StringIds.cado_card_soon_expired)
                            }
                        }
                        4 -> {
                            if (count > 1) {
                                fragment.appendLabeledSegment(info, warning, spans, StringIds.cado_multiple_cards, StringIds.cado_card_still_manufacturing, count)
                            } else {
                                fragment.appendLabeledSegment(info, warning, spans, StringIds.cado_one_card, StringIds.cado_card_still_manufacturing)
                            }
                        }
                        5 -> {
                            fragment.appendLabeledSegment(info, warning, spans, StringIds.cado_one_card, StringIds.cado_card_shipped)
                        }
                        else -> {
                            // Ordinal 0 and any ordinal above 5 are only logged and add nothing to
                            // the warning.
                            ErrorLogger.log("Cado status $status not supported.")
                        }
                    }
                }
                if (warning.element.isNotEmpty()) {
                    val context = fragment.requireContext()
                    val color: Int = ContextCompat.getColor(context, Colors.color_jaltebex)
                    // Each pair must lie within the warning string's length, or setSpan throws.
                    val spannable = SpannableString(warning.element)
                    for (span in spans) {
                        spannable.setSpan(BackgroundColorSpan(color), span.first, span.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvCadoWarning.apply {
                        isVisible = true
                        text = spannable
                    }
                } else {
                    binding.tvCadoWarning.isVisible = false
                }
            }
        } else {
            // Without Cado wallets cvCado and the warning views are hidden.
            fragment.binding!!.cvCado.isVisible = false
            fragment.binding!!.cvCadoWarning.isVisible = false
            fragment.binding!!.tvCadoWarning.isVisible = false
        }
        return Unit
    }
}
