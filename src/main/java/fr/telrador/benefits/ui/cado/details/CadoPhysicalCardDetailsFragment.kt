/*
 * Shows the details of a physical Cado card passed as a navigation argument: its name, expiration
 * month, total amount, formatted number and use category. bindViews is empty, and every field is
 * written once in setupActionBar. That method therefore depends on the binding already being
 * inflated when the base class calls it. The binding is cleared again in onDestroyView.
 */
package fr.telrador.benefits.ui.cado.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.codec.DateFormats.format as formatDate
import cado.details.CadoPhysicalCardDetailsFragmentArgs
import fr.telrador.benefits.R
import fr.telrador.benefits.databinding.FragmentCadoPhysicalCardDetailsBinding
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.getFormattedCardNumber

class CadoPhysicalCardDetailsFragment : BaseAuthenticationFragment() {

    private var binding: FragmentCadoPhysicalCardDetailsBinding? = null
    private val args by navArgs<CadoPhysicalCardDetailsFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCadoPhysicalCardDetailsBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun bindViews() {}

    override fun setupActionBar() {
        super.setupActionBar()

        val cadoCard = args.cadoCard
        // A local non-null copy avoids repeating !! on each field, and it throws at once if the
        // view has already been destroyed.
        val binding = this.binding!!

        cadoCard.name.let { name ->
            binding.tvTitle.text = name
        }

        // The pattern keeps only the two-digit month and the four-digit year, separated by a
        // slash.
        formatDate("MM/yyyy", cadoCard.expirationDate)
            .let { expirationDate ->
                binding.tvCardExpirationDate.text = expirationDate
            }

        // formatAmount formats the number first, and the amount_with_currency resource then wraps
        // it, so the resource decides where the currency goes.
        cadoCard.amount
            .let { amount -> amount.formatAmount() }
            .let { amount -> getString(R.string.amount_with_currency, amount) }
            .let { amount -> binding.tvCardTotal.text = amount }

        cadoCard.number
            .let { number -> getFormattedCardNumber(number) }
            .let { number -> binding.tvCardId.text = number }

        cadoCard.useCategoryLabel
            .let { useCategoryLabel -> binding.tvCardUseCategory.text = useCategoryLabel }

    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        return emptyArray()
    }
}
