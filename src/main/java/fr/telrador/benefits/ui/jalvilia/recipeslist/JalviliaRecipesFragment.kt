/*
 * Shows a list of Jalvilia recipes taken from navigation arguments, then reconciles it with the
 * view model's fetched recipes and replaces it with refreshed ones. A single mutable list is
 * shared between the fragment and its adapter, so each change to it is followed by
 * notifyDataSetChanged. The recipe count decides whether the refresh button is shown. Back and
 * close actions write flags into the previous back stack entry's saved state before navigating up,
 * and a "returnToHome" flag set by a later screen is passed on the same way, so a close unwinds
 * screen by screen.
 */
package fr.telrador.benefits.ui.jalvilia.recipeslist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentJalviliaRecipesListBinding as ProductsBinding
import app.binding.RecipeItemBinding
import dialog.DialogHolder
import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeResponse
import fr.telrador.benefits.common.model.jalvilia.Recipe
import fr.telrador.benefits.ui.common.tools.loadJalvilia
import org.koin.androidx.viewmodel.ext.android.viewModel
import jalvilia.JalviliaRecipeDetailsFragmentArgs as RecipeDetailsFragmentArgs
import app.recipes.JalviliaRecipesFragmentArgs
import app.recipes.RecipeIdComparator
import app.recipes.RecipeIdComparatorAlt
import app.recipes.RecipeSelectionHandler
import app.recipes.RecipesViewModel
import resources.R

class JalviliaRecipesFragment : BaseAuthenticationFragment() {
    /**
     * The adapter reads this list directly, not a copy, so it must only be changed in place and
     * never reassigned.
     */
    private val recipes = mutableListOf<JalviliaRecipeResponse>()
    private var menuNavigationIcon: Int? = R.menu.menu_custom_back_close

    /**
     * Nulled in onDestroyView; the binding!! calls below assume the view still exists.
     */
    private var binding: ProductsBinding? = null
    val viewModel by viewModel<RecipesViewModel>()
    private val navArgs by navArgs<JalviliaRecipesFragmentArgs>()

    /**
     * Set in setupActionBar, which must run before the recipes observer fires, because that
     * observer calls notifyDataSetChanged on it.
     */
    lateinit var adapter: RecipesAdapter

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(
        viewModel
    )

    override fun getMenuResId(): Int? = menuNavigationIcon

    /**
     * navigateUp's result is what the home and close branches return; "backFromRecipes" marks a
     * plain back and "returnToHome" asks the screen below to keep closing.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().previousBackStackEntry?.savedStateHandle?.set("backFromRecipes", true)
                findNavController().navigateUp()
            }
            R.id.menu_close -> {
                findNavController().previousBackStackEntry?.savedStateHandle?.set("returnToHome", true)
                findNavController().navigateUp()
            }
            else -> false
        }
    }

    override fun bindViews() {
        viewModel.fetchRecipes()
        binding!!.actionButton.setOnClickListener {
            // Only the first recipe is refused; an empty list sends nothing.
            recipes.firstOrNull()?.let { viewModel.refreshRecipes(it.recipe.id, navArgs.recipeList.questionId, navArgs.recipeList.responseId) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProductsBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()

        // Cleared first so that setting up again does not append the argument recipes a second
        // time.
        recipes.clear()

        adapter = RecipesAdapter(requireContext(), recipes, RecipeSelectionHandler(this))

        recipes.addAll(navArgs.recipeList.recipesList)
        adapter.notifyDataSetChanged()

        binding!!.subtitleText.adapter = adapter

        // When a screen opened from here sets "returnToHome" on this entry, the flag is copied
        // down one level and this screen closes too.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("returnToHome")?.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set("returnToHome", true)
                findNavController().navigateUp()
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // The observer removes itself, so only the first emitted list is handled here; later lists
        // come through refreshedRecipes.
        viewModel.recipes.observe(viewLifecycleOwner) { newRecipes ->
            viewModel.recipes.removeObservers(viewLifecycleOwner)
            with(binding!!) {
                // Exactly ten recipes show the refresh controls: 10 shows them, 9 or 11 hides them
                // with GONE.
                val areRecipesRefreshable = newRecipes.size == 10
                productsLayout.visibility = if (areRecipesRefreshable) View.VISIBLE else View.GONE
                actionButton.visibility = if (areRecipesRefreshable) View.VISIBLE else View.GONE
            }

            // A size change always forces a replacement of the shown list.
            val shouldUpdate = if (newRecipes.size != recipes.size || newRecipes.size != recipes.size) {
                true
            } else {

                // With equal sizes, the new list sorted by RecipeIdComparator and the current list
                // sorted by RecipeIdComparatorAlt are compared id by id at each position; one
                // mismatch is enough to replace the list.
                val idComparisons = newRecipes.sortedWith(RecipeIdComparator()).mapIndexed { index, newRecipe ->
                    val newId = newRecipe.recipe.id
                    val existingId = recipes.sortedWith(RecipeIdComparatorAlt())[index].recipe.id
                    newId == existingId
                }
                idComparisons.any { !it }
            }
            if (shouldUpdate) {
                recipes.clear()
                recipes.addAll(newRecipes)
            }
            // Runs even when nothing was replaced.
            adapter.notifyDataSetChanged()
        }

        // Each refresh replaces the whole list; fewer than ten results hides the controls with
        // INVISIBLE, which keeps their space, unlike GONE above.
        viewModel.refreshedRecipes.observe(viewLifecycleOwner) {
            recipes.clear()
            with(binding!!) {
                val hasNoMoreRecipes = it.size < 10
                productsLayout.visibility = if (hasNoMoreRecipes) View.INVISIBLE else View.VISIBLE
                actionButton.visibility = if (hasNoMoreRecipes) View.INVISIBLE else View.VISIBLE
            }
            recipes.addAll(it)
            adapter.notifyDataSetChanged()
            // Scrolls back to the top so the new recipes are seen from their start.
            binding!!.titleText.fullScroll(View.FOCUS_UP)
        }

        // True shows the shared dialog; false dismisses it only if it is showing, then clears the
        // shared reference.
        viewModel.hasItems.observe(viewLifecycleOwner) {
            if (it) {
                DialogHolder.show(requireContext())
            } else {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }
        }

        // recipeDetails must be set before LOAD_RECIPE_DETAILS is emitted, or the !! throws.
        viewModel.successEvent.observe(viewLifecycleOwner) {
            when (it) {
                RecipesViewModel.Request.LOAD_RECIPE_DETAILS -> {
                    // open recipe details
                    findNavController().navigate(R.id.navigation_jalvilia_recipe_details,
                        RecipeDetailsFragmentArgs(viewModel.recipeDetails!!).toBundle()
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Same flag and navigation as the home menu item.
     */
    override fun navigateBack() {
        findNavController().previousBackStackEntry?.savedStateHandle?.set("backFromRecipes", true)
        findNavController().navigateUp()
    }

    /**
     * Holds the fragment's list by reference, so the item count and contents follow its changes
     * once notified.
     */
    class RecipesAdapter(
        private val context: Context,
        private val recipes: List<JalviliaRecipeResponse>,
        private val onItemClick: (Recipe) -> Unit
    ) :
        RecyclerView.Adapter<RecipesAdapter.RecipeViewHolder>() {

        class RecipeViewHolder(context : Context, view: View, val onItemClickListener: (Recipe) -> Unit) :
            RecyclerView.ViewHolder(view) {

            val binding = RecipeItemBinding.bindRecipeItem(view)
        }

        /**
         * Passing parent with false uses the parent for layout params without attaching the view,
         * which the RecyclerView does itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
            val layout = LayoutInflater.from(context).inflate(
                R.layout.item_jalvilia_recipe,
                parent,
                false
            )
            return RecipeViewHolder(context, layout, onItemClick)
        }

        override fun getItemCount(): Int = recipes.size

        /**
         * Each bind resets the click listener and image, because recycled holders keep values from
         * their last position.
         */
        override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
            val recipe = recipes[position].recipe
            with(holder.binding) {
                (textView as TextView).text = recipe.name
                (iconView as TextView).text = recipe.description
                root.setOnClickListener {
                    holder.onItemClickListener(recipe)
                }
                // Only the first image is loaded; with no images the drawable is cleared so a
                // recycled row does not keep another recipe's picture.
                if (recipe.images.isNotEmpty()) {
                    (buttonView as ImageView).loadJalvilia(recipe.images[0].path, extraView as LinearProgressIndicator)
                } else {
                    (buttonView as ImageView).setImageDrawable(null)
                }
            }
        }
    }
}
