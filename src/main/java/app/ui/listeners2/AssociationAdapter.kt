/*
 * Shows a mutable list of associations in a RecyclerView, each as a card with a title, description
 * and logo, and reports a tap on a card through onItemClick. onCreateViewHolder inflates the item
 * layout and binds its four child views by hand into a ScrollBinding. onBindViewHolder passes the
 * entry at the position to the holder, which fills those views and sets the click listener.
 */
package app.ui.listeners2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ScrollBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.common.model.open.Association
import fr.telrador.benefits.ui.common.tools.loadBase64
import fr.telrador.benefits.R
import com.bumptech.glide.request.RequestOptions

class AssociationAdapter(
    val onItemClick: (Association) -> Unit
) : RecyclerView.Adapter<AssociationAdapter.AssociationViewHolder>() {

    /**
     * Nothing in this class notifies the RecyclerView when this list is replaced or changed. Null
     * entries are allowed, and a null entry sets nothing on its row.
     */
    var associations: MutableList<Association?> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssociationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_association, parent, false)
        // id always holds the last ID looked up, so when a lookup returns null, the exception
        // below names exactly that missing view.
        var id = R.id.button
        val button = ViewBindings.findChildViewById<ImageView>(view, id)
        if (button != null) {
            id = R.id.iv_association_logo
            val logo = ViewBindings.findChildViewById<ImageView>(view, id)
            if (logo != null) {
                id = R.id.tv_association_description
                val description = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                if (description != null) {
                    id = R.id.tv_association_title
                    val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (title != null) {
                        // The inflated root is cast to MaterialCardView, so the item layout's root
                        // must be one.
                        val binding = ScrollBinding(view as MaterialCardView, button, logo, description, title, 3)
                        return AssociationViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int = associations.size

    override fun onBindViewHolder(holder: AssociationViewHolder, position: Int) {
        holder.bind(associations[position])
    }

    inner class AssociationViewHolder(val binding: ScrollBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(association: Association?) {
            association?.run {
                (binding.bodyView as MaterialTextView).text = name
                (binding.footerView as MaterialTextView).text = description
                // Loads logoUrl through the loadBase64 extension and center-crops it into the
                // ImageView held as dataHolder.
                Glide.with(binding.root.context)
                    .loadBase64(logoUrl).apply(
                        RequestOptions.centerCropTransform()
                    ).into(binding.dataHolder as ImageView)
                // The listener captures the association bound here, so a tap reports the item the
                // row showed when it was last bound.
                binding.root.setOnClickListener { onItemClick(this) }
            }
        }
    }
}
