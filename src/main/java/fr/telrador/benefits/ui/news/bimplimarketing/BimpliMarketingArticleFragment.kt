/*
 * Shows one marketing article taken from the navigation arguments and, under it, a horizontal list
 * of up to three other articles. setupActionBar fills the title, date, body and picture and
 * installs the suggestion adapter, then asks marketingViewModel to load the news. The observer
 * added in setupListeners filters that news and hands it to the adapter already installed. Tapping
 * a suggestion opens this same screen again with the tapped article as its arguments. binding is
 * shared state, valid only between onCreateView and onDestroyView.
 */
package fr.telrador.benefits.ui.news.bimplimarketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel as BaseViewModel
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import app.binding.ScrollDetailBinding
import com.bumptech.glide.Glide
import app.codec.DateFormats
import fr.telrador.benefits.ui.common.tools.setHtmlText
import ui.news.bimplimarketing.BimpliMarketingAdapter
import ui.news.bimplimarketing.BimpliMarketingArticleFragmentArgs
import ui.news.bimplimarketing.BimpliNewsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R

class BimpliMarketingArticleFragment : BaseAuthenticationFragment(hasActionBar = false) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below assumes it runs
     * while the view exists.
     */
    private var binding: ScrollDetailBinding? = null
    private val articleViewModel by navArgs<BimpliMarketingArticleFragmentArgs>()
    private val marketingViewModel by viewModel<BimpliNewsViewModel>()

    override fun bindViews() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, so the layout root is returned
        // unattached for the fragment to add.
        val view = inflater.inflate(R.layout.fragment_news_bimpli_marketing_article, null, false)

        binding = ScrollDetailBinding.bind(view)

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // articleViewModel holds the navigation arguments, so item is the article this screen was
        // opened for.
        val item = articleViewModel.item
        val context = requireContext()
        with(binding!!) {
            labelText.setHtmlText(item.secondaryTitle)
            // When releaseDate is null, secondText is left as the layout defines it.
            item.releaseDate?.let { date ->
                secondText.text = DateFormats.format("dd MMMM yyyy", date)
            }
            firstText.setHtmlText(item.content)
            // The picture load is bound to the fragment's context.
            Glide.with(context)
                .load(item.pictureLink)
                .into(extraView as ImageView)
            (footerView as RecyclerView).run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The lambda's item shadows the outer one and is the tapped suggestion, which
                // becomes the next screen's argument.
                adapter = BimpliMarketingAdapter(null) { item ->
                    findNavController().navigate(
                        R.id.action_bimpli_marketing_article_details_to_other_article,
                        BimpliMarketingArticleFragmentArgs(item).toBundle()
                    )
                }
            }
        }
        // Called after the adapter is installed, so the news observer finds an adapter to fill.
        marketingViewModel.loadNews()
    }

    override fun setupListeners() {
        super.setupListeners()
        marketingViewModel.news.observe(
            viewLifecycleOwner, Observer { news ->
                // Suggest at most three articles other than the one shown
                val otherNews = news.filter {
                    // Relies on the item type's equality: from five articles with the shown one
                    // second, the filter keeps four and take(3) keeps the first three of those.
                    it != articleViewModel.item
                }.take(3)
                with(binding!!) {
                    val recycler = footerView as RecyclerView
                    (recycler.adapter as BimpliMarketingAdapter?)?.also {
                        it.submitNews(otherNews)
                        (imageView as Group).isVisible = otherNews.isNotEmpty()
                    }
                }
            }
        )
    }

    override fun getViewModels(): Array<BaseViewModel<*>> = arrayOf(marketingViewModel)
}
