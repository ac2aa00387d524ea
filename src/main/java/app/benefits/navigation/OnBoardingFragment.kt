/*
 * Base for onboarding carousels: onCreateView turns the subclass's page descriptions into page
 * views up front. bindViews then hands those views to a ViewPager2 whose page fragments just
 * return the prebuilt view at their index. A page-change callback swaps the initial button group
 * for the finish button on the last page, and adds the previous button there when showPrevButton
 * is set. Finish and skip both call onFinishOnboarding. The binding exists only between
 * onCreateView and onDestroyView, so bindViews and setupActionBar must run in that window.
 */
package app.benefits.navigation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.databinding.OnBoardingBinding
import fr.telrador.benefits.databinding.ViewOnBoardingPageBinding
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.style as StyleIds
import app.ui.base.BaseFragment2
import fr.telrador.benefits.ui.common.tools.addImageToEnd
import fr.telrador.benefits.ui.common.tools.setDrawableStart
import fr.telrador.benefits.ui.common.tools.toDp

/**
 *  Base fragment for on Boarding benefits
 */

abstract class OnBoardingFragment(
    private val titleResId: Int,
    private val showPrevButton: Boolean = false,
    @Suppress("UNUSED_PARAMETER") showNavBar: Boolean = true,
) : BaseFragment2() {
    companion object {
        private const val ZERO_VALUE = 0
        private const val ONE_VALUE = 1
    }

    protected abstract val pages: List<OnBoardingPageContent>
    /**
     * Shared by reference with every OnBoardingPageFragment and rebuilt on each onCreateView.
     */
    private val pageViews: ArrayList<View> = arrayListOf()
    /**
     * Null outside the view's lifetime; the !! uses below rely on callers running between
     * onCreateView and onDestroyView.
     */
    private var binding: OnBoardingBinding? = null

    abstract fun onFinishOnboarding()

    final override fun bindViews() {
        binding!!.apply {

            viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // With three pages, only position 2 counts as the last page.
                    val isLastPage = position == (pageViews.size - ONE_VALUE)
                    gpInitialBtGroup.visibility = if (isLastPage) GONE else VISIBLE
                    btLastPage.isVisible = isLastPage
                    btLastPageLeft.isVisible = showPrevButton && isLastPage
                }
            })

            btNext.setOnClickListener {
                viewPager.currentItem++
            }

            btLastPage.setOnClickListener {
                onFinishOnboarding()
            }

            btSkip.setOnClickListener {
                onFinishOnboarding()
            }

            btLastPageLeft.setOnClickListener {
                viewPager.currentItem--
            }
        }

        binding!!.apply {
            // requireParentFragment throws when this fragment has no parent, so it must be hosted
            // as a child fragment.
            viewPager.adapter = OnBoardingPagerAdapter(requireParentFragment())

            // The tab configuration is empty, so tabs get no text or icon and only mark the
            // current position.
            TabLayoutMediator(tabLayout, viewPager) { _, _ ->
            }.attach()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Without clearing, a recreated view would append a second copy of every page.
        pageViews.clear()
        pages.forEach { page ->
            pageViews.add(
                ViewOnBoardingPageBinding.inflate(inflater).apply {
                    tvTitle.text = getString(page.titleText)
                    page.titleDrawable?.let {
                        tvTitle.setDrawableStart(it)
                    }
                    // A ViewStub needs its layout resource set before inflate, so the header
                    // layout is assigned first.
                    vsOnboardingHeaderLayout.layoutResource = page.headerView
                    vsOnboardingHeaderLayout.inflate()
                    // The optional paragraph gets margins converted to dp for this context: 20 at
                    // the start, 16 at the end, none above or below.
                    page.contentText?.let {
                        with(requireContext()) {
                            MaterialTextView(this).apply {
                                llTexts.addView(this)
                                (layoutParams as LinearLayout.LayoutParams).apply {
                                    this.setMargins(
                                        20.toDp(this@with), ZERO_VALUE, 16.toDp(this@with), ZERO_VALUE
                                    )
                                }
                                setTextAppearance(StyleIds.TextAppearance_AppTheme_Body1)
                                setText(getText(it))
                            }
                        }
                    }
                    // Each map entry becomes one line, in the map's iteration order. The key is
                    // the string resource, and the value supplies an optional start drawable and
                    // info icon.
                    page.contentItemsMap?.let { textMap ->
                        with(requireContext()) {
                            textMap.forEach { textItem ->
                                MaterialTextView(this).apply {
                                    llTexts.addView(this)
                                    (layoutParams as LinearLayout.LayoutParams).apply {
                                        this.setMargins(
                                            20.toDp(this@with), 8.toDp(this@with), 16.toDp(this@with), ZERO_VALUE
                                        )
                                    }
                                    setTextAppearance(StyleIds.TextAppearance_AppTheme_Body1)
                                    compoundDrawablePadding = 6.toDp(this@with)
                                    setText(context.getText(textItem.key))
                                    textItem.value!!.let { item ->
                                        item.text?.let {
                                            setDrawableStart(it)
                                        }
                                        // LinkMovementMethod makes clickable spans in the text
                                        // react to taps, so it is set only when a listener is
                                        // given.
                                        if (item.hasInfoIcon) {
                                            addImageToEnd(
                                                srcDrawableRes = Drawables.ic_text_info,
                                                clickListener = item.iconClickListener
                                            )
                                            if (item.iconClickListener != null) {
                                                movementMethod = LinkMovementMethod.getInstance()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }.root
            )
        }
        // The binding is stored before returning, so bindViews and setupActionBar can reach the
        // views.
        return OnBoardingBinding.inflate(inflater).apply {
            binding = this@apply
        }.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops this fragment holding views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * Inner, so it reads the outer pageViews; the item count follows that list's current size.
     */
    private inner class OnBoardingPagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = pageViews.size
        override fun createFragment(position: Int): Fragment =
            OnBoardingPageFragment(position, pageViews)
    }

    /**
     * Keeps no views of its own; onCreateView returns the prebuilt view at its position from the
     * shared list.
     */
    class OnBoardingPageFragment(
        private val position: Int,
        fragmentList: ArrayList<View>
    ) : Fragment() {
        private val pageViews: List<View> = fragmentList

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View = pageViews[position]
    }

    final override fun setupActionBar() {
        super.setupActionBar()
        binding!!.apply {
            // The finish button's label comes from the titleResId constructor argument.
            btLastPage.text = getString(titleResId)
        }
    }

    /**
     * No-op, because every button listener is set in bindViews.
     */
    final override fun setupListeners() = Unit

    /**
     * When text is set, it is passed to setDrawableStart. hasInfoIcon appends an info image, and
     * iconClickListener makes that image clickable.
     */
    data class TextItem(
        val text: Int? = null,
        val hasInfoIcon: Boolean = false,
        val iconClickListener: (() -> Unit)? = null,
    )
}
