/*
 * Draws merchant map markers by turning inflated layouts into bitmaps. A single item shows a
 * tinted pin, a category icon and the merchant name; a group of two or more shows a count. Both
 * layouts are inflated once in init and their child views are kept in fields. Each icon is made by
 * mutating those shared views and then snapshotting them through an IconGenerator.
 * updateMarkerStyle is public and takes a selected flag that swaps the pin and category tints.
 */
package app.storelocator

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.components.MerchantCategoryIcons
import fr.telrador.benefits.R.color as ColorIds
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

internal class MerchantClusterRenderer(
    fragment: Fragment,
    clusterManager: ClusterManager<MerchantClusterItem>,
    map: GoogleMap
) : DefaultClusterRenderer<MerchantClusterItem>(fragment.context, map, clusterManager) {

    private val context: Context
    private val itemLayout: ConstraintLayout
    private val markerImage: ImageView
    private val typeImage: ImageView
    private val titleText: TextView
    private val countText: TextView
    /**
     * Owns the single-item layout and snapshots it into item icons.
     */
    private val clusterIconGenerator: IconGenerator
    /**
     * Owns the count layout and snapshots it into cluster icons.
     */
    private val countIconGenerator: IconGenerator

    init {
        // requireContext throws if the fragment is not attached, so the renderer must be built
        // while it is.
        context = fragment.requireContext()
        clusterIconGenerator = IconGenerator(context)
        countIconGenerator = IconGenerator(context)
        // Inflate custom views to contain the displayed data
        val merchantClusterItemView = fragment.layoutInflater.inflate(
            LayoutIds.layout_jaltebex_merchant_cluster_item,
            null
        )
        // Store internal views to edit them later
        clusterIconGenerator.setContentView(merchantClusterItemView)
        // A null background drops the generator's default bubble, so only the inflated layout is
        // drawn.
        clusterIconGenerator.setBackground(null)
        // requireViewById throws if the layout lacks the id, so the layout and these ids must stay
        // in step.
        itemLayout = merchantClusterItemView.requireViewById(ResourceIds.merchantClusterItemLayout)
        markerImage = merchantClusterItemView.requireViewById(ResourceIds.merchantClusterItemMarker)
        typeImage = merchantClusterItemView.requireViewById(ResourceIds.merchantClusterItemType)
        titleText = merchantClusterItemView.requireViewById(ResourceIds.merchantClusterItemTitle)

        val merchantClusterView = fragment.layoutInflater.inflate(
            LayoutIds.layout_jaltebex_merchant_cluster,
            null
        )

        countIconGenerator.setContentView(merchantClusterView)
        countIconGenerator.setBackground(null)
        countText = merchantClusterView.requireViewById(ResourceIds.merchantClusterNumber)
    }

    /**
     * The horizontal anchor is half the marker image's width over the layout width. For example, a
     * 40 px image in a 200 px layout gives 20 / 200 = 0.1. The vertical anchor of 1.0 puts the
     * point at the bottom edge. The widths are read after updateMarkerStyle has made the icon.
     */
    override fun onBeforeClusterItemRendered(item: MerchantClusterItem, options: MarkerOptions) {
        // Compute the icon of the item on-the-fly
        options.icon(updateMarkerStyle(item, false))

        // Center the view on the point, as the icon just made laid it out
        options.anchor(markerImage.width / 2.0f / itemLayout.width, 1.0f)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MerchantClusterItem>, options: MarkerOptions) {
        // Only clusters of two or more reach this method. A 1500-item cluster shows the too-big
        // string formatted with 999, while 2 to 999 items show the exact count.
        countText.text = if (cluster.size > 999)
            context.getString(StringIds.store_locator_cluster_number_too_big, 999) else cluster.size.toString()

        val icon = countIconGenerator.makeIcon()
        // Cluster icons are anchored bottom-centre, unlike items, whose horizontal anchor is
        // computed.
        options.anchor(0.5f, 1.0f)
        options.icon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    /**
     * A group of exactly one item is therefore drawn with the single-item icon.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<MerchantClusterItem>): Boolean {
        // Render as a cluster only when several items are grouped.
        return cluster.size > 1
    }

    /**
     * Updates the global style of a marker depending on its attributes (type)
     * and whether or not it is selected.
     *
     * @param item The marker
     * @param selected true if the item is selected, false otherwise.
     * @return the icon of the marker
     */
    fun updateMarkerStyle(
        item: MerchantClusterItem,
        selected: Boolean
    ): BitmapDescriptor {
        // Categories missing from ICON_BY_CATEGORY clear the type image, so the shared view does
        // not keep the previous merchant's icon.
        val iconResource = MerchantCategoryIcons.ICON_BY_CATEGORY[item.merchant.category]

        if (iconResource != null) {
            typeImage.setImageResource(iconResource)
            typeImage.setColorFilter(
                ContextCompat.getColor(context, ColorIds.color_surface),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            typeImage.setImageDrawable(null)
        }
        titleText.text = item.merchant.name

        // The pin is reset on every call because one view serves every item.
        markerImage.setImageResource(Drawables.ic_merchant_cluster)

        // Selected gives a surface-coloured pin with a primary-coloured category icon; unselected
        // inverts the two.
        if (selected) {
            markerImage.setColorFilter(
                ContextCompat.getColor(context, ColorIds.color_surface),
                PorterDuff.Mode.SRC_IN
            )
            typeImage.setColorFilter(
                ContextCompat.getColor(context, ColorIds.color_primary),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            markerImage.setColorFilter(
                ContextCompat.getColor(context, ColorIds.color_primary),
                PorterDuff.Mode.SRC_IN
            )
            typeImage.setColorFilter(
                ContextCompat.getColor(context, ColorIds.color_surface),
                PorterDuff.Mode.SRC_IN
            )
        }

        // Snapshots the shared views as they stand now, so every view change must come before this
        // call.
        val iconBitmap = clusterIconGenerator.makeIcon()

        val result = BitmapDescriptorFactory.fromBitmap(iconBitmap)
        return result
    }
}
