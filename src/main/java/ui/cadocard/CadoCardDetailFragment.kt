/*
 * Displays one CadoCardWallet taken from the fragment arguments. Factory stores the card, and
 * onCreate reads it back. onCreateView inflates the layout and builds a binding from four required
 * child views. initViews and prepareViews use that binding to wire the button and draw the card,
 * dimming it and showing a status icon when it is blocked. The binding is only valid between
 * onCreateView and onDestroyView.
 */
package ui.cadocard

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardLayoutBinding
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import app.ui.base.BaseFragment
import app.views.ViewFinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.ui.common.tools.loadCado
import fr.telrador.benefits.ui.common.tools.withArgs

class CadoCardDetailFragment : BaseFragment() {

	companion object {
		const val INITIAL_VALUE = 0
	}

	private var binding: CardLayoutBinding? = null

	private lateinit var cadoCard: CadoCardWallet

	private val viewCache = LinkedHashMap<Int, View>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// requireArguments throws if no arguments were set, so the fragment must be created
		// through Factory.newInstance, which writes the same key.
		val bundle = requireArguments()
		// API 33 and up use the typed lookup. Older versions cast instead, so a value of the wrong
		// type becomes null, and the !! below then throws a NullPointerException.
		val parcelable = if (Build.VERSION.SDK_INT >= 33) {
			bundle.getParcelable("BUNDLE_CAD0_CARD", CadoCardWallet::class.java)
		} else {
			bundle.getParcelable<Parcelable>("BUNDLE_CAD0_CARD") as? CadoCardWallet
		}
		cadoCard = parcelable!!
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(LayoutIds.fragment_cado_card, null, false)
		// Holds the ID of the view being looked up, reported if it is missing
		var missingId = ResourceIds.bt_card_info
		// Each lookup runs only if the previous one succeeded. On the first missing view, control
		// falls through with missingId still naming it. For example, a missing iv_card leaves
		// missingId set to iv_card for the error below.
		val cardInfoButton = ViewFinder.findChildViewById(view, missingId) as MaterialButton?
		if (cardInfoButton != null) {
			missingId = ResourceIds.iv_card
			val cardImage = ViewFinder.findChildViewById(view, missingId) as ImageView?
			if (cardImage != null) {
				missingId = ResourceIds.iv_status
				val statusImage = ViewFinder.findChildViewById(view, missingId) as ImageView?
				if (statusImage != null) {
					missingId = ResourceIds.tv_type
					val typeText = ViewFinder.findChildViewById(view, missingId) as MaterialTextView?
					if (typeText != null) {
						val newBinding = CardLayoutBinding(
							view as ConstraintLayout,
							cardInfoButton,
							cardImage,
							statusImage,
							typeText
						)
						binding = newBinding
						return newBinding.root
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onDestroyView() {
		// Cleared before super so no view reference outlives the view tree. After this, binding!!
		// in initViews or prepareViews would throw.
		binding = null
		super.onDestroyView()
		clearViewCache()
	}

	override fun clearViewCache() {
		viewCache.clear()
	}

	override fun bindViewModel() {
		// nothing to do
	}

	override fun initViews() {
		val binding = this.binding!!
		binding.buttonView.setOnClickListener { navigator().cadoCardManager(cadoCard) }
	}

	override fun prepareViews() {
		val binding = this.binding!!
		val isBlocked = cadoCard.isBlocked
		// Blocked cards draw the image and label at 0.4 alpha, and other cards at full opacity 1.
		val notAvailableAlpha = if (isBlocked) 0.4f else 1f
		(binding.firstImageView as ImageView).apply {
			loadCado(cadoCard.imageUrl)
			alpha = notAvailableAlpha
		}
		binding.labelView.alpha = notAvailableAlpha
		// The status icon is only shown for blocked cards
		binding.secondImageView.visibility = if (isBlocked) View.VISIBLE else View.GONE
	}

	object Factory {
		@JvmStatic
		fun newInstance(cadoCard: CadoCardWallet) = CadoCardDetailFragment().withArgs("BUNDLE_CAD0_CARD" to cadoCard)
	}
}
