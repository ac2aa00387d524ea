/*
 * Extension functions that load remote images into ImageViews with Glide, pick a card-brand
 * drawable and tint icons with the disabled colour. The three loaders differ only in their request
 * setup: a plain load, an uncached fit-center load that hides a progress bar, and a load with
 * placeholder and error drawables.
 */
package fr.telrador.benefits.ui.common.tools

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.progressindicator.LinearProgressIndicator
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.R.color as Colors
import fr.telrador.benefits.R.drawable as Drawables
import com.bumptech.glide.request.RequestOptions

fun ImageView.load(url : String) {
    Glide.with(this.context).load(url).into(this)
}

/**
 * Both listener callbacks hide loadingView, so the bar disappears on success and on failure alike.
 * They return false so that Glide still applies the image, or its error handling, to this view.
 * skipMemoryCache makes every call bypass Glide's in-memory cache.
 */
fun ImageView.loadJalvilia(url : String?, loadingView : LinearProgressIndicator) {
    val request = Glide.with(this.context)
        .load(url)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ) : Boolean {
                loadingView.setVisibility(View.GONE)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean): Boolean {
                loadingView.visibility = View.GONE
                return false
            }
        }).skipMemoryCache(true)
    // Shared fit-center request options, which Glide builds once and reuses.
    request.apply(RequestOptions.fitCenterTransform()).into(this)
}

/**
 * Shows bg_glide_placeholder while the image loads and ic_cado_card_image if the load fails.
 */
fun ImageView.loadCado(url : String?) {
    Glide.with(this.context).load(url)
        .placeholder(Drawables.bg_glide_placeholder)
        .error(
            Drawables.ic_cado_card_image
        ).into(this)
}

/**
 * VISA and MASTERCARD map to their brand drawables. Any other type gets a transparent resource,
 * which clears the previous image.
 */
fun ImageView.setCardTypeImageResource(type: DortaVexCard.DortaVexCardType) {
    setImageResource(
        when (type) {
            DortaVexCard.DortaVexCardType.VISA -> Drawables.ic_credit_card_visa
            DortaVexCard.DortaVexCardType.MASTERCARD -> Drawables.ic_credit_card_mastercard
            else -> android.R.color.transparent
        }
    )
}

/**
 * SRC_IN keeps the icon's shape and alpha and replaces its colours with color_disabled.
 */
fun ImageView.setIconColorDisable() {
    setColorFilter(ContextCompat.getColor(context, Colors.color_disabled), PorterDuff.Mode.SRC_IN)
}
