/*
 * Bottom sheet that offers only the wallets installed on the device and navigates to the chosen
 * wallet's result screen. The binding exists only between onCreateView and onDestroyView, and
 * getContentView, configureDialog and applyRoundedBackground use it with !!, so they must run
 * while the view exists.
 */
package fr.telrador.benefits.ui.cado.spend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseBottomSheetDialog
import fr.telrador.benefits.R
import fr.telrador.benefits.databinding.FragmentCadoSpendWalletBottomSheetBinding
import fr.telrador.benefits.ui.common.tools.isGoogleWalletInstalled
import fr.telrador.benefits.ui.common.tools.isSamsungPayInstalled

class CadoSpendWalletBottomSheetFragment : BaseBottomSheetDialog() {

    private var binding: FragmentCadoSpendWalletBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentCadoSpendWalletBottomSheetBinding.inflate(
            inflater,
            null,
            false,
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the sheet keeps no reference to the old views once its view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View = binding?.root!!

    override fun configureDialog() {
        super.configureDialog()

        val binding = this.binding!!
        binding.btClose.setOnClickListener {
            dismiss()
        }
        binding.ibGoogleWallet.setOnClickListener {
            findNavController().navigate(R.id.action_view_google_wallet_results)
        }
        binding.ibSamsungPay.setOnClickListener {
            findNavController().navigate(R.id.action_view_samsung_pay_results)
        }
    }

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()

        val binding = this.binding!!
        // A wallet's button shows only when that app is installed; with neither installed, both
        // buttons are hidden.
        binding.ibGoogleWallet.visibility = if (isGoogleWalletInstalled()) View.VISIBLE else View.GONE
        binding.ibSamsungPay.visibility = if (isSamsungPayInstalled()) View.VISIBLE else View.GONE
    }
}
