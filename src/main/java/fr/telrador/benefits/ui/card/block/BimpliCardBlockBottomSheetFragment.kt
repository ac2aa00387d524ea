/*
 * Bottom sheet with one action button that blocks the card and then dismisses itself. The cado v2
 * remote config flag is read once when the fragment is constructed. It chooses between locking a
 * cado card for the currently selected beneficiary and a plain card block. Both view models are
 * activity scoped, so they outlive this sheet.
 */
package fr.telrador.benefits.ui.card.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.telrador.benefits.databinding.FragmentBimpliCardBlockBottomSheetBinding as ButtonBarBinding
import cardmanagement.CardViewModel
import app.listeners2.CardsViewModel
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class BimpliCardBlockBottomSheetFragment : BaseLauncherBottomSheet() {
    private val blockViewModel by activityViewModel<CardViewModel>()
    private val cardsViewModel by activityViewModel<CardsViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView, and both getContentView and
     * observeViewModels assume the view exists.
     */
    private var binding: ButtonBarBinding? = null

    // The flag is read once when the fragment is created
    private val isCadoV2Enabled = inject<RemoteConfigManager>().value.isEnabled(FeatureFlag.WIP_CADO_V2)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ButtonBarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View = binding!!.root

    override fun observeViewModels() {
        super.observeViewModels()
        binding!!.actionButton.setOnClickListener {
            if (isCadoV2Enabled) {
                blockViewModel.lockCado(requireActivity(), cardsViewModel.selectedBeneficiaryId)
            } else {
                blockViewModel.blockCard()
            }
            // The sheet closes as soon as the call returns, without waiting for any result.
            dismiss()
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(blockViewModel)
    }
}
