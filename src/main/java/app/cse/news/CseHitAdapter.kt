/*
 * Binds a plain list of CseHit items into news rows showing title, type text, an optional publish
 * date and an image, and passes the tapped hit to onItemClick. The optional fixedWidth is read
 * both when rows are created and when they are bound. When it is set, rows get that width, extra
 * start/end padding and a title clipped to two lines. When it is null, rows get extra top/bottom
 * padding instead.
 */
package app.cse.news

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import fr.telrador.benefits.ui.common.tools.setPaddingEnd
import fr.telrador.benefits.ui.common.tools.setPaddingStart
import fr.telrador.benefits.ui.common.tools.setPaddingTop

class CseHitAdapter(
    private val fixedWidth: Int?,
    private val onItemClick: (CseHit) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by getItemCount and onBindViewHolder on every call; an empty list shows no rows.
     */
    var hits = listOf<CseHit>()

    override fun getItemCount() = hits.size

    inner class CseHitViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder returns only CseHitViewHolder.
         */
        val cseHitViewHolder = holder as CseHitViewHolder

        val cseHit = hits[position]

        val binding = cseHitViewHolder.binding

        val context = binding.root.context

        (binding.titleView as MaterialTextView).text = cseHit.title
        /**
         * fixedWidth never changes for an adapter, so every row takes the same branch and a
         * recycled title never needs its line limit reset.
         */
        if (fixedWidth != null) {
            (binding.titleView as MaterialTextView).setLines(2)
            (binding.titleView as MaterialTextView).ellipsize = TextUtils.TruncateAt.END
        }

        (binding.typeView as MaterialTextView).text = cseHit.readableTypeContent

        val publishedAt = cseHit.publishedAt
        /**
         * The date text is written only when a publish time exists, and cleared otherwise.
         */
        if (publishedAt != null) {
            binding.dateView.text = context.getString(
                StringIds.news_date,
                DateFormats.formatPattern(publishedAt, "dd MMMM yyyy"),
                DateFormats.formatPattern(publishedAt, "HH:mm")
            )
        } else {
            // Needed because rows are recycled: without it an undated hit would show an earlier
            // hit's date.
            binding.dateView.text = ""
        }
        (binding.imageView as ImageView).load(cseHit.url)


        val isSurvey = cseHit.type == CseType.SURVEY
        /**
         * Both buttons are set on every bind, so a survey shows buttonView and any other type
         * shows textButtonView, whatever the recycled row showed before.
         */
        binding.buttonView.isVisible = isSurvey
        binding.textButtonView.isGone = isSurvey

        binding.root.setOnClickListener {
            onItemClick(cseHit)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent must be a RecyclerView, or the cast throws ClassCastException.
        val binding = ListItemBinding.inflateNews(LayoutInflater.from(parent.context), parent as RecyclerView)
        val resources = parent.resources
        // The pixel dimension is truncated by toInt and added once per created view to the
        // layout's own padding.
        val padding = resources.getDimension(Dimens.jaltebex_news_item_padding).toInt()
        binding.root.apply {
            if (fixedWidth != null) {
                layoutParams = layoutParams.apply {
                    width = fixedWidth
                }
                setPaddingEnd(paddingEnd + padding)
                setPaddingStart(paddingStart + padding)
            } else {
                setPaddingBottom(paddingBottom + padding)
                setPaddingTop(paddingTop + padding)
            }
        }
        return CseHitViewHolder(binding)
    }

    /**
     * A hit that keeps its clientId but changes fields is reported as changed in place, not
     * removed and inserted; contents compare with the hit's equals.
     */
    class CseHitDiffCallback2(
        private val oldList: List<CseHit>,
        private val newItems: List<CseHit>
    ) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].clientId == newItems[newItemPosition].clientId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newItems[newItemPosition]
        }


        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
