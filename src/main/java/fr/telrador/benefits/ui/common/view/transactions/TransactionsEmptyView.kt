/*
 * Builds a rounded, elevated card that shows an empty-list message. It inflates a fixed layout,
 * and the search styleable attribute picks between the no-search-result texts and the no-operation
 * texts.
 */
package fr.telrador.benefits.ui.common.view.transactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import fr.telrador.benefits.R.dimen as Dimens
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.R.styleable as StyleableIds
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class TransactionsEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    MaterialCardView(context, attrs, 0) {

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.TransactionsEmptyView, 0, 0).run {

            // An absent attribute means the plain no-operation variant.
            val search = getBoolean(StyleableIds.TransactionsEmptyView_search, false)

            val root = LayoutInflater.from(context)
                .inflate(LayoutIds.transaction_list_empty_view, this@TransactionsEmptyView, false)
            addView(root)

            // A missing child view fails construction at once, with the resource name in the
            // message.
            val icon = root.findViewById<ImageView>(ResourceIds.icon) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(ResourceIds.icon)}")
            val message = root.findViewById<MaterialTextView>(ResourceIds.message) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(ResourceIds.message)}")
            val title = root.findViewById<MaterialTextView>(ResourceIds.title) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(ResourceIds.title)}")

            // Inside run the receiver is the TypedArray, so this switches it back to the card for
            // its own properties.
            with(this@TransactionsEmptyView) {

                if (search) {
                    title.text = context.getString(StringIds.jaltebex_transaction_search_no_result_title)
                    message.text = context.getString(StringIds.jaltebex_transaction_search_no_result_message)
                } else {
                    title.text = context.getString(StringIds.jaltebex_transaction_no_operation)
                    message.text = context.getString(StringIds.jaltebex_transaction_no_operation_description)
                }

                cardElevation = resources.getDimension(Dimens.jaltebex_transaction_empty_view_elevation)
                // toBuilder keeps the existing shape settings and only replaces the four corner
                // sizes.
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(resources.getDimension(Dimens.jaltebex_transaction_empty_view_corner_radius))
                    .build()
            }
            // The only attribute value was read earlier, so recycling last loses nothing.
            recycle()
        }
    }
}
