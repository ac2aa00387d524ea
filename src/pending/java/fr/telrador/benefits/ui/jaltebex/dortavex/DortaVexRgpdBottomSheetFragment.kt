/*
 * A bottom sheet dialog that binds its inflated layout and hands the binding's container view to
 * the base class through getContentView.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseBottomSheetDialog
import fr.telrador.benefits.R
import app.binding.ThreeViewBinding

class DortaVexRgpdBottomSheetFragment : BaseBottomSheetDialog() {

    private var binding: ThreeViewBinding? = null

    private val cache = LinkedHashMap<Any, Any?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bimpli_plus_cgu_bottom_sheet, container, false).also {
            binding = ThreeViewBinding.bind(it)
        }
    }

    override fun getContentView(): View {
        return binding!!.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after super.onDestroyView, so it is still set while the base
        // teardown runs, and the local cache is emptied last.
        binding = null
        clearCache()
    }

    override fun clearCache() {
        cache.clear()
    }

}
