/*
 * Shows CseHit items from a paged list as news rows, with the same title, type, date, image and
 * button rules as the plain adapter but always with extra top/bottom padding and no width limit.
 * The paging library supplies items through getItem and diffs each new page list with
 * CseHitDiffItemCallback, which matches hits by objectID. A tap passes the row's hit to
 * onItemClick.
 */
package app.cse.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.codec.DateFormats
import android.widget.ImageView
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.R.dimen as Dimens
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseType
import fr.telrador.benefits.ui.common.tools.load
import fr.telrador.benefits.ui.common.tools.setPaddingBottom
import fr.telrador.benefits.ui.common.tools.setPaddingTop

class CseHitPagedAdapter(
    private val onItemClick: (CseHit) -> Unit
) :
    PagedListAdapter<CseHit, CseHitPagedAdapter.CseHitPagedViewHolder>(CseHitPagedAdapter.CseHitDiffItemCallback) {

    inner class CseHitPagedViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CseHitPagedViewHolder, position: Int) {
        val cseHit = getItem(position)!!
        val binding =
            holder.binding


        val context: Context = binding.root.context

        (binding.titleView as MaterialTextView).text = cseHit.title
        (binding.typeView as MaterialTextView).text = cseHit.readableTypeContent

        val publishedAt = cseHit.publishedAt
        /**
         * The date text is filled only when a publish time exists, and cleared otherwise.
         */
        if (publishedAt != null) {
            binding.dateView.text = context.getString(
                StringIds.news_date,
                DateFormats.formatPattern(publishedAt, "dd MMMM yyyy"),
                DateFormats.formatPattern(publishedAt, "HH:mm"),
            )
        } else {
            // Clearing keeps a recycled row from showing an earlier hit's date when this hit has
            // none.
            binding.dateView.text = ""
        }
        (binding.imageView as ImageView).load(cseHit.url)
        /**
         * Both buttons are set each time, so a survey shows buttonView and other types show
         * textButtonView, whatever the row showed before.
         */
        val isSurvey = cseHit.type == CseType.SURVEY
        binding.buttonView.isVisible = isSurvey
        binding.textButtonView.isGone = isSurvey



        /**
         * The listener is replaced on each bind so it captures the hit now at this position.
         */
        binding.root.setOnClickListener {
            onItemClick.invoke(cseHit)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CseHitPagedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent must be a RecyclerView, or the cast throws ClassCastException.
        val binding = ListItemBinding.inflateNews(inflater, parent as RecyclerView)
        val resources = parent.resources
        val padding = resources.getDimension(Dimens.jaltebex_news_item_padding).toInt()
        binding.root.apply {
            // The truncated pixel padding is added to the layout's own vertical padding once, when
            // the view is created.
            setPaddingBottom(paddingBottom + padding)
            setPaddingTop(paddingTop + padding)
        }
        return CseHitPagedViewHolder(binding)
    }

    /**
     * Hits with the same objectID are one item, so an edited hit is redrawn in place; equal
     * contents mean no redraw.
     */
    object CseHitDiffItemCallback : DiffUtil.ItemCallback<CseHit>() {
        override fun areItemsTheSame(oldItem: CseHit, newItem: CseHit): Boolean {
            return oldItem.objectID == newItem.objectID
        }

        override fun areContentsTheSame(oldItem: CseHit, newItem: CseHit): Boolean {
            return oldItem == newItem
        }
    }
}
