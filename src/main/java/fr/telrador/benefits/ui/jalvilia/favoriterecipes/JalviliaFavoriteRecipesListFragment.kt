/*
 * Lists the user's favorite recipes and opens a recipe's details when one is picked. bindViews
 * asks FavoriteRecipesViewModel to load the list. setupListeners reacts to successEvent: a list
 * result refills the shared recipes list and refreshes RecipesAdapter, and a single-recipe result
 * navigates to the details screen. Item clicks go to FavoriteRecipeLoader, built with this
 * fragment. hasItems drives a shared loading dialog through DialogHolder. The adapter is created
 * in setupActionBar, which must therefore run before setupListeners delivers results, because the
 * handlers use the lateinit adapter.
 */
package fr.telrador.benefits.ui.jalvilia.favoriterecipes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel as BaseViewModel
import fr.telrador.benefits.databinding.FragmentJalviliaFavoriteRecipesListBinding as FragmentAppetiaFavoriteRecipesListBinding
import fr.telrador.benefits.databinding.ItemJalviliaRecipeBinding as ItemAppetiaRecipeBinding
import dialog.DialogHolder
import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipe
import fr.telrador.benefits.ui.common.tools.loadJalvilia
import org.koin.androidx.viewmodel.ext.android.viewModel
import jalvilia.JalviliaRecipeDetailsFragmentArgs as RecipeDetailsFragmentArgs
import app.adapters.FavoriteRecipeLoader
import app.adapters.FavoriteRecipesViewModel
import resources.R

class JalviliaFavoriteRecipesListFragment : BaseAuthenticationFragment(showNavBar = false) {

    val viewModel: FavoriteRecipesViewModel by viewModel()
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws outside that window.
     */
    private var _binding: FragmentAppetiaFavoriteRecipesListBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: RecipesAdapter

    /**
     * The adapter holds this same instance, so the list is changed in place and the adapter is
     * then notified.
     */
    private val recipes = ArrayList<JalviliaFavoriteRecipe>()

    override fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_close -> findNavController().popBackStack()
        else -> false
    }

    override fun getMenuResId(): Int? = R.menu.menu_custom_back_close

    override fun bindViews() {
        // The result arrives later through successEvent, not as a return value.
        viewModel.loadFavoriteRecipesList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAppetiaFavoriteRecipesListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // Built here because the list view must already be inflated; rows read straight from
        // recipes.
        adapter = RecipesAdapter(requireContext(), recipes, FavoriteRecipeLoader(this))
        binding.jalviliaFavoriteRecipesList.adapter = adapter
        // Closes this screen when true is stored under "returnToHome" in this entry's saved state.
        // False is ignored, and nothing is observed if the entry or its handle is null.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("returnToHome")?.observe(viewLifecycleOwner) { returnToHome ->
            if (returnToHome) {
                findNavController().popBackStack()
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        viewModel.successEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                FavoriteRecipesViewModel.FavoriteRecipeLoadType.LOAD_FAVORITE_RECIPES_LIST -> {
                    // The view model must set favoriteRecipesList before emitting this event, or
                    // the !! throws.
                    viewModel.favoriteRecipesList!!.let { favoriteRecipesList ->
                        if (favoriteRecipesList.items.isEmpty()) {
                            // Only the title changes. The clear below still empties the rows, so
                            // the list shows zero items.
                            binding.jalviliaFavoriteRecipesTitle.text = getString(R.string.jalvilia_favorite_recipes_list_empty_text)
                        }
                        // The list is cleared before adding, so it is replaced, not appended to: a
                        // reload of 3 items after 5 leaves 3 rows.
                        recipes.clear()
                        recipes.addAll(favoriteRecipesList.items)
                    }
                    // Redraws every row, because the whole list may have changed.
                    adapter.notifyDataSetChanged()
                }
                FavoriteRecipesViewModel.FavoriteRecipeLoadType.LOAD_FAVORITE_RECIPE -> {
                    findNavController().navigate(
                        R.id.navigation_jalvilia_recipe_details,
                        RecipeDetailsFragmentArgs(viewModel.recipeDetails!!).toBundle(),
                        null
                    )
                }
                else -> {}
            }
        }

        // True shows the shared dialog. False dismisses it only if it is showing, then drops the
        // held reference whether or not it was shown.
        viewModel.hasItems.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                DialogHolder.show(requireContext())
            } else {
                DialogHolder.dialog?.let {
                    if (it.isShowing) {
                        DialogHolder.dialog?.dismiss()
                    }
                }
                DialogHolder.dialog = null
            }
        }
    }

    override fun getViewModels() = arrayOf<BaseViewModel<*>>(viewModel)

    /**
     * Adapter for the [RecyclerView] needed for the recipes list.
     *
     * @property context The current activity context needed for operations.
     * @property recipesList The list of recipes from the data source.
     * @property onItemClickListener Listener for item click events.
     */
    private class RecipesAdapter(
        private val context: Context,
        private val recipesList: List<JalviliaFavoriteRecipe>,
        private val onItemClickListener: (JalviliaFavoriteRecipe) -> Unit
    ) : RecyclerView.Adapter<RecipesAdapter.RecipeViewHolder>() {

        // Inflated with attachToRoot set to false, because RecyclerView attaches the row itself.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RecipeViewHolder(
                context,
                LayoutInflater.from(context).inflate(
                    R.layout.item_jalvilia_recipe,
                    parent,
                    false
                ),
                onItemClickListener
            )

        override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
            // position is always below getItemCount, which is the size of the same shared list.
            val recipe = recipesList[position]
            holder.updateUI(recipe)
        }

        override fun getItemCount() = recipesList.size

        /**
         * View holder for the [RecipesAdapter].
         *
         * @param context The current activity context needed for operations.
         * @param view The root view of [RecipeViewHolder].
         * @property onItemClickListener Listener for item click events.
         */
        class RecipeViewHolder(
            context: Context,
            view: View,
            private val onItemClickListener: (JalviliaFavoriteRecipe) -> Unit
        ) : RecyclerView.ViewHolder(view) {

            /**
             * Bound once per holder and reused each time the holder is recycled for another
             * recipe.
             */
            private val binding = ItemAppetiaRecipeBinding.bind(view)

            /**
             * Fills the UI elements with the data from [item] and prepares the needed events.
             *
             * @param item The needed data to be displayed.
             */
            fun updateUI(item: JalviliaFavoriteRecipe) {
                binding.jalviliaRecipeItemTitle.text = item.name
                binding.jalviliaRecipeItemSubtitle.text = item.description
                // Set again on every bind, so a recycled row reports its current recipe, not the
                // one it showed before.
                binding.root.setOnClickListener { onItemClickListener(item) }
                // The row's progress bar is passed along with the image path.
                binding.jalviliaRecipeItemImage.loadJalvilia(item.imagePath, binding.jalviliaRecipeItemProgressBar)
            }
        }
    }
}
