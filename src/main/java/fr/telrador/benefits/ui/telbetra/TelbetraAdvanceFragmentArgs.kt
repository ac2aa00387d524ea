package fr.telrador.benefits.ui.telbetra

import android.os.Bundle
import androidx.core.os.bundleOf

/** The hub's chosen amount, as the advance's type sheet reads it (AdvancePaymentTypeBottomSheetFragmentArgs). */
data class TelbetraAdvanceFragmentArgs(val amount: Int) {
    fun toBundle(): Bundle = bundleOf("amount" to amount.toFloat())
}
