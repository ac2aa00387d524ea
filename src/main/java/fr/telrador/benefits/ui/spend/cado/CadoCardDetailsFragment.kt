/*
 * Shows one card's details taken from navigation arguments, with no bottom navigation.
 * onCreateView inflates the binding, then initUI copies the card's product label, expiry date,
 * amount, image and use category into the views. The binding exists only between onCreateView and
 * onDestroyView.
 */
package fr.telrador.benefits.ui.spend.cado

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import fr.telrador.benefits.databinding.FragmentCadoCardDetailsBinding as ScrollDetailBinding
import app.cado2.CadoCardDetailsFragmentArgs
import app.codec.DateFormats
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel

import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.loadCado

class CadoCardDetailsFragment : BaseAuthenticationFragment(displayBottomNavigation = false) {

    private var _binding: ScrollDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Despite the name, this holds the navigation arguments; cadoCard is read from them.
     */
    private val viewModel: CadoCardDetailsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollDetailBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun initUI() {
        super.initUI()
        viewModel.cadoCard.let { cadoCard ->
            binding.footerView.text = cadoCard.familyProductLabel
            // expirationDate, amount and imageURL are asserted non-null below, so the card must
            // carry all three.
            binding.thirdText.text =
                getString(R.string.cado_card_item_date, DateFormats.format("dd/MM/yyyy", cadoCard.expirationDate!!))
            binding.firstText.text =
                getString(R.string.amount_with_currency, cadoCard.amount!!.formatAmount(false))
            binding.ivCadoCard.loadCado(cadoCard.imageURL!!)
            binding.secondText.text = cadoCard.useCategoryLabel
            // Both footerView and labelText show familyProductLabel.
            binding.labelText.text = cadoCard.familyProductLabel
        }
    }

    override fun bindViews() {
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf()

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not held.
        _binding = null
        super.onDestroyView()
    }
}
