/*
 * Bottom sheet with two checkboxes that edit the news type filter held in an activity-scoped
 * CseTypesViewModel, which other screens of the same activity can share. The observer copies the
 * current type list into the checkboxes whenever the sheet's view is observed. Apply writes the
 * checked types back and dismisses the sheet, and Clear unchecks both boxes and then runs Apply.
 */
package fr.telrador.benefits.ui.news.cse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.ui.base.BaseBottomSheetDialog
import fr.telrador.benefits.databinding.FragmentBottomSheetNewsCseFilterBinding as CseFilterBinding
import app.cse.news.CseTypesViewModel
import fr.telrador.benefits.common.model.cse.CseType
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import res.R

class CseFilterBottomSheetFragment : BaseBottomSheetDialog() {
    private var binding: CseFilterBinding? = null
    private val viewModel by activityViewModel<CseTypesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The returned root is the one getContentView later hands to
        // the base dialog.
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_news_cse_filter, null, false)
        binding = CseFilterBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Valid only after onCreateView, because binding is null before it.
     */
    override fun getContentView() = binding!!.root

    override fun configureDialog() {
        super.configureDialog()
        with(binding!!) {
            btClear.setOnClickListener {
                // Clear unchecks both types (no filter) and runs Apply's handler, so both end by
                // dismissing the sheet.
                cbArticle.isChecked = false
                cbSurvey.isChecked = false
                btApply.performClick()
            }
            btApply.setOnClickListener {
                // The checked types become the search's filter.
                viewModel.cseTypes.value = CseType.values().filter { (if (it == CseType.ARTICLE) cbArticle else cbSurvey).isChecked }
                dismiss()
            }
        }
    }

    override fun observeViewModels() {
        // LiveData gives the current value to a new observer, so reopening the sheet shows the
        // last applied selection.
        viewModel.cseTypes.observe(
            viewLifecycleOwner,
            Observer {
                with(binding!!) {
                    // The checkboxes show the types; a type absent from the list is unchecked.
                    cbArticle.isChecked = it.contains(CseType.ARTICLE)
                    cbSurvey.isChecked = it.contains(CseType.SURVEY)
                }
            }
        )
    }
}
