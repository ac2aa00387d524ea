/*
 * Shows a teasing screen whose main button opens the amount-creation screen and whose link opens
 * the FAQ screen, both through the navigation controller. The view binding is created in
 * onCreateView, used by setupActionBar and bindViews, and released in onDestroyView, so those two
 * hooks must run while the view exists. After the first layout pass, the scroll view gets bottom
 * padding so the activation text stays clear of the button.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment2
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.setPaddingBottom
import fr.telrador.benefits.databinding.FragmentBimpliPlusTeasingBinding as TeasingViewBinding

class DortaVexTeasingFragment : BaseFragment2() {

    private var binding: TeasingViewBinding? = null

    private val cache = LinkedHashMap<Any, Any?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent, so the root's XML layout params are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_bimpli_plus_teasing, null, false).also {
            binding = TeasingViewBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        // The binding is already null while super.onDestroyView runs.
        binding = null
        super.onDestroyView()
        clearViewCache()
    }

    override fun setupListeners() {

    }

    override fun setupActionBar() {
        super.setupActionBar()

        // This code will be executed after the layout is drawn
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the padding is computed on the first
                // layout only and not on every later pass.
                binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Keep the text above the button by padding the bottom of the scroll view
                binding!!.activateText.apply {
                    // This is how far the text's bottom edge reaches past the button's top. For
                    // example, text at y=500 with height 120 and a button at y=580 gives 40, so
                    // 40px of padding is added.
                    val deltaY = y + height - binding!!.button.y

                    if (deltaY > 0) {
                        binding!!.scrollView.setPaddingBottom(deltaY.toInt())
                    }
                }
            }
        })
    }

    override fun clearViewCache() {
        cache.clear()
    }

    override fun bindViews() {
        binding!!.apply {
            button.setOnClickListener {
                findNavController().navigate(R.id.action_bimpli_plus_teasing_to_bimpli_plus_amount_creation)
            }
            faqLink.setOnClickListener {
                findNavController().navigate(R.id.action_bimpli_plus_teasing_to_bimpli_plus_faq)
            }
        }
    }
}
