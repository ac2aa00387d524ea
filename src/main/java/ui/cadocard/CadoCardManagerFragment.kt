/*
 * Shows one CadoCardWallet's name and blocked state on a management screen. onCreate reads the
 * card from the arguments. onCreateView checks that eight child views exist and keeps six of them
 * in a binding. prepareViews fills in the name and switches between two groups depending on
 * whether the card is blocked. The two click handlers route through navigator() to the card
 * problem screen and the PIN code screen.
 */
package ui.cadocard

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.binding.CameraSettingBinding
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import app.ui.base.BaseFragment
import app.views.ViewFinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.ui.common.tools.withArgs
import fr.telrador.benefits.ui.common.view.CardSettingView

class CadoCardManagerFragment : BaseFragment() {

	companion object {
		const val INITIAL_VALUE = 0
	}

	private var binding: CameraSettingBinding? = null

	private lateinit var cadoCard: CadoCardWallet

	private val viewCache = LinkedHashMap<Int, View>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The arguments must come from Factory.newInstance under the same key. Otherwise
		// requireArguments or the !! below throws.
		val bundle = requireArguments()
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
		val view = inflater.inflate(LayoutIds.fragment_cado_card_manager, null, false)
		// Holds the ID of the view being looked up, reported if it is missing
		var missingId = ResourceIds.bt_block_permanent
		val blockButton = ViewFinder.findChildViewById(view, missingId) as MaterialButton?
		if (blockButton != null) {
			missingId = ResourceIds.csv_card_problems
			val cardProblemsView = ViewFinder.findChildViewById(view, missingId) as CardSettingView?
			if (cardProblemsView != null) {
				missingId = ResourceIds.gv_active
				val activeGroup = ViewFinder.findChildViewById(view, missingId) as Group?
				if (activeGroup != null) {
					missingId = ResourceIds.gv_blocked
					val blockedGroup = ViewFinder.findChildViewById(view, missingId) as Group?
					if (blockedGroup != null) {
						missingId = ResourceIds.tv_blocked_message
						// The blocked message, the blocked title and, further down, the blocked
						// background view are only checked for presence and are never passed to
						// the binding.
						if ((ViewFinder.findChildViewById(view, missingId) as MaterialTextView?) != null) {
							missingId = ResourceIds.tv_blocked_title
							if ((ViewFinder.findChildViewById(view, missingId) as MaterialTextView?) != null) {
								missingId = ResourceIds.tv_title
								val titleText = ViewFinder.findChildViewById(view, missingId) as MaterialTextView?
								if (titleText != null) {
									missingId = ResourceIds.v_blocked_background
									if (ViewFinder.findChildViewById(view, missingId) != null) {
										val newBinding = CameraSettingBinding(
											view as ConstraintLayout,
											blockButton,
											cardProblemsView,
											activeGroup,
											blockedGroup,
											titleText
										)
										binding = newBinding
										return newBinding.root
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any lookup returned null, with missingId naming the first missing view. For
		// example, if gv_blocked is absent, the message reports gv_blocked, and the later IDs are
		// never checked.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onDestroyView() {
		// The binding is dropped before super.onDestroyView so the destroyed view tree is not
		// retained. binding!! in initViews and prepareViews needs a live view.
		binding = null
		super.onDestroyView()
		clearViewCache()
	}

	override fun clearViewCache() {
		viewCache.clear()
	}

	override fun initViews() {
		val binding = this.binding!!
		binding.cameraView.setOnClickListener { navigator().cadoCardProblem() }
		binding.buttonView.setOnClickListener { navigator().virtualCardPinCode() }
	}

	override fun prepareViews() {
		val binding = this.binding!!
		(binding.labelView as MaterialTextView).text = cadoCard.name
		val isBlocked = cadoCard.isBlocked
		// Exactly one section is visible. An active card shows sectionOne and hides sectionTwo,
		// and a blocked card does the reverse.
		binding.sectionOne.isVisible = !isBlocked
		binding.sectionTwo.isVisible = isBlocked
	}

	override fun bindViewModel() {
		// nothing to do
	}

	/**
	 * Stores the card under the key that onCreate reads back, so this is how the fragment gets its
	 * required argument.
	 */
	object Factory {
		@JvmStatic
		fun newInstance(cadoCard: CadoCardWallet) = CadoCardManagerFragment().withArgs("BUNDLE_CAD0_CARD" to cadoCard)
	}
}
