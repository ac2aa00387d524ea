/*
 * Shows one marketing contribution as a card: an optional image, a plain title and an HTML
 * secondary title, with a tap that opens the contribution. The layout is inflated into the card
 * once, and bindItem can be called again to show another item.
 */
package fr.telrador.benefits.ui.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import app.binding.HeadlineBinding
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import fr.telrador.benefits.ui.common.tools.load
import fr.telrador.benefits.ui.common.tools.openContribution
import fr.telrador.benefits.ui.common.tools.setHtmlText

class MarketingContentView : MaterialCardView {

    /**
     * Passing this as parent puts the headline layout inside the card.
     */
    val binding: HeadlineBinding = HeadlineBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0)

    fun bindItem(item: BimpliContributionItem) {
        // Without a link no load runs, so an image from an earlier item stays.
        item.pictureLink?.let { (binding.image as ImageView).load(it) }
        binding.primaryTitle.text = item.title
        (binding.secondaryTitle as TextView).setHtmlText(item.secondaryTitle)
        // The listener captures this item; binding again replaces it.
        setOnClickListener { context.openContribution(item) }
    }
}
