/*
 * Shows CadoCategory items in a RecyclerView, where each row has an image loaded from the
 * category's URL, its label, and a click action that passes the category back to the caller.
 * onCreateViewHolder inflates the row layout and wraps it in a binding, and onBindViewHolder fills
 * that binding from categories by position. CadoCategoriesDiffCallback compares two category lists
 * for DiffUtil.
 */
package app.cado2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fr.telrador.benefits.databinding.ItemCadoCategoryBinding as ListBinding
import fr.telrador.benefits.R.layout as LayoutIds
import fr.telrador.benefits.common.model.cado.CadoCategory
import fr.telrador.benefits.ui.common.tools.loadCado

/**
 * Rows match by id. A matched row counts as unchanged only when the two objects are equal, so an
 * edited label keeps the row but marks its contents as changed.
 */
class CadoCategoriesDiffCallback(
    val oldList: List<CadoCategory>,
    val newList: List<CadoCategory>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int)
        = oldList[oldItemPosition] == newList[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)
        = oldList[oldItemPosition].id == newList[newItemPosition].id
}

class CadoCategoriesAdapter(
    val onCategoryClick: (CadoCategory) -> Unit
) : RecyclerView.Adapter<CadoCategoriesAdapter.CadoCategoryViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both read this list. Assigning a new list does not by
     * itself notify the adapter.
     */
    var categories: List<CadoCategory> = emptyList()

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(viewHolder: app.cado2.CadoCategoriesAdapter.CadoCategoryViewHolder, position: Int) {
        val category = categories[position]
        val listBinding = viewHolder.binding
        listBinding.headerView.loadCado(category.imageUrl)
        listBinding.contentView.text = category.label
        // The listener captures this row's category, so a recycled view gets a fresh listener on
        // each bind and reports the item it now shows.
        listBinding.rootLayout.setOnClickListener { onCategoryClick(category) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): app.cado2.CadoCategoriesAdapter.CadoCategoryViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(LayoutIds.item_cado_category, viewGroup, false)
        // The view is inflated with attachToRoot false because the RecyclerView attaches the view
        // itself.
        val listBinding = ListBinding.bind(view)
        return CadoCategoryViewHolder(listBinding)
    }

    inner class CadoCategoryViewHolder(val binding: ListBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
