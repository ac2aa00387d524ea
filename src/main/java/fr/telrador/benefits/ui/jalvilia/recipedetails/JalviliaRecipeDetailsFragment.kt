/*
 * Shows one recipe passed in through navigation arguments: `setupViews` fills the header, loads
 * the image, wires the three lists and sets the first favorite-button state. `bindViews` attaches
 * the quantity, navigation and favorite click handlers. The quantity buttons call
 * `updateQuantity`, which rewrites the heading and refills the `ingredients` list that
 * `IngredientsAdapter` holds by reference. `setupListeners` reacts to the view model's loading
 * flag with a shared dialog, and to its success events by swapping the favorite buttons and
 * showing a top snackbar. `onCreateView` hides nothing yet but grabs the activity toolbar, which
 * `setupViews` hides and `onDestroyView` shows again.
 */
package fr.telrador.benefits.ui.jalvilia.recipedetails

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import fr.telrador.benefits.databinding.LayoutJalviliaIngredientItemBinding as ListBinding
import fr.telrador.benefits.databinding.FragmentJalviliaRecipeDetailsBinding as RecipeDetailsBinding
import fr.telrador.benefits.databinding.LayoutJalviliaRecipeStepItemBinding as ScrollBinding
import fr.telrador.benefits.databinding.LayoutJalviliaToolsItemBinding as TextRowBinding
import dialog.DialogHolder
import fr.telrador.benefits.common.model.jalvilia.JalviliaFavoriteRecipe
import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeDetailsResponse
import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeDetailsResponse.UnitTypes
import fr.telrador.benefits.common.model.jalvilia.RecalculatedIngredient
import fr.telrador.benefits.common.model.jalvilia.RecipeDetailsStep
import fr.telrador.benefits.common.model.jalvilia.RecipeDetailsTool
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel as BaseViewModel
import app.ui.base.AlertsLayoutViews as ViewsProvider
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.ui.common.tools.customJalvilia
import fr.telrador.benefits.ui.common.tools.requireViewProviders
import java.math.RoundingMode
import java.text.DecimalFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import jalvilia.JalviliaRecipeDetailsFragmentArgs as RecipeDetailsFragmentArgs
import jalvilia.RecipeFavoritesViewModel
import jalvilia.ImageLoadListener as RecipeImageListener

class JalviliaRecipeDetailsFragment : BaseAuthenticationFragment() {

    companion object {
        /**
         * Reads the top system-bar inset, using `getInsets(systemBars())` on API 30+ and the older
         * `systemWindowInsetTop` below, then pushes the back and close icons down by that amount.
         * For example, a 63 px status bar gives both icons margins of (0, 63, 0, 0). The insets
         * are returned unchanged.
         */
        fun applyWindowInsets(fragment: JalviliaRecipeDetailsFragment, v: View, insets: WindowInsets): WindowInsets {
            val insetTop: Int
            insetTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.systemBars()).top
            } else {
                insets.systemWindowInsetTop
            }
            fragment.binding.backIcon.let {
                val params = it.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    // `setMargins` also overwrites the left, right and bottom margins with 0, so
                    // any margins on these sides from the layout are dropped. The icon is only
                    // moved when its params support margins.
                    params.setMargins(0, insetTop, 0, 0)
                    it.requestLayout()
                }
            }
            fragment.binding.closeIcon.let {
                val params = it.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.setMargins(0, insetTop, 0, 0)
                    it.requestLayout()
                }
            }

            return insets
        }

        /**
         * This function shows the Snackbar notification when add or remove the recipe to favorites.
         */
        @JvmStatic
        fun showSnackbar(fragment: JalviliaRecipeDetailsFragment, text: String) {
            // The snackbar is built on the coordinator layout provided through
            // `requireViewProviders`, which is why its params can be cast to
            // `CoordinatorLayout.LayoutParams` below.
            val snackbar = Snackbar.make(fragment.requireViewProviders().coordinatorLayout, text, Snackbar.LENGTH_LONG).customJalvilia()

            val snackbarView = snackbar.view

            val snackarParamsView = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
            // The 250 is in raw pixels. Together with `Gravity.TOP`, it moves the snackbar from
            // its default bottom position to near the top.
            snackarParamsView.topMargin = 250
            snackarParamsView.gravity = Gravity.TOP

            snackbar.view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), R.color.white))

            // Params are assigned back so the view picks up the changed margin and gravity.
            snackbarView.layoutParams = snackarParamsView
            snackbar.show()
        }
    }
    private var _binding: RecipeDetailsBinding? = null
    /**
     * Non-null only between `onCreateView` and `onDestroyView`; reading it outside that window
     * throws.
     */
    val binding get() = _binding!!
    /**
     * Assigned in `setupViews` only when the navigation arguments carry a recipe. `updateQuantity`
     * reads it, so it must be set before any quantity change.
     */
    private lateinit var recipe: JalviliaRecipeDetailsResponse

    /**
     * Number of recipe units chosen by the user; starts at 1 and the remove button never takes it
     * below 1.
     */
    var quantity: Int = 1
    /**
     * Activity toolbar, hidden while this screen is shown and made visible again in
     * `onDestroyView`.
     */
    private lateinit var appBarLayout: View
    val viewModel: RecipeFavoritesViewModel by viewModel()
    private val navArgs: RecipeDetailsFragmentArgs by navArgs()

    private lateinit var ingredientsAdapter: IngredientsAdapter
    private lateinit var stepsAdapter: StepsAdapter
    private lateinit var toolsAdapter: ToolsAdapter

    /**
     * This same list instance is handed to `IngredientsAdapter`; `updateQuantity` mutates it in
     * place, so replacing the reference would leave the adapter showing stale data.
     */
    private val ingredients = mutableListOf<RecalculatedIngredient>()


    override fun bindViews() {
        with(binding) {
            // Unit quantity buttons
            addedUnitIcon.setOnClickListener {
                removeUnitIcon.visibility = View.VISIBLE
                // Pre-increment, so `updateQuantity` gets the new count; the remove icon is shown
                // because the count is now at least 2.
                updateQuantity(++quantity)
            }
            removeUnitIcon.setOnClickListener {
                // One unit at least
                if (quantity > 1) updateQuantity(--quantity)
                // `INVISIBLE` rather than `GONE` keeps the icon's space in the layout. For
                // example, going from 2 to 1 hides it, and tapping it again at 1 changes nothing.
                removeUnitIcon.visibility = if (quantity > 1) View.VISIBLE else View.INVISIBLE
            }
            backIcon.setOnClickListener { findNavController().popBackStack() }

            // Closing also closes the screens below, which pop themselves on "returnToHome".
            closeIcon.setOnClickListener {
                // If there is no previous entry, the safe calls skip the flag and the screen just
                // pops.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("returnToHome", true)
                findNavController().popBackStack()
            }

            // Favorite toggles, only when a recipe was passed in
            navArgs.recipe.recipe?.apply {
                // Built once per bind from the French texts, with null name or description turned
                // into an empty string.
                val favorite = JalviliaFavoriteRecipe(id, name.fr.orEmpty(), description.fr.orEmpty(), imageUrlPath)
                addFavoriteButton.setOnClickListener {
                    // The `FavoriteAction` passed here is the value the `successEvent` observer in
                    // `setupListeners` switches on to swap the buttons.
                    viewModel.subscribeCompletable(viewModel.jalviliaRepository.saveFavoriteRecipe(favorite),
                        RecipeFavoritesViewModel.FavoriteAction.ADD_RECIPE_TO_FAVORITE_LIST)
                }

                removeFavoriteButton.setOnClickListener {
                    viewModel.subscribeCompletable(viewModel.jalviliaRepository.deleteFavoriteRecipe(id),
                        RecipeFavoritesViewModel.FavoriteAction.REMOVE_RECIPE_FROM_FAVORITE_LIST)
                }
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        appBarLayout.visibility = View.GONE

        // Created before the recipe is read, because `updateQuantity` at the end of the header
        // setup notifies this adapter.
        ingredientsAdapter = IngredientsAdapter(requireContext(), ingredients)
        binding.ingredientsLayout.apply {
            adapter = ingredientsAdapter
        }

        navArgs.recipe.recipe?.let { recipe ->
            this.recipe = recipe
            // `skipMemoryCache(true)` keeps the loaded bitmap out of Glide's memory cache, and the
            // center-crop transform fills the image view. Without an image URL, the loader view is
            // hidden instead.
            recipe.imageUrlPath?.let { imageLink ->
                Glide.with(requireContext())
                    .load(imageLink)
                    .listener(RecipeImageListener(this))
                    .skipMemoryCache(true)
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.recipeImage)
            } ?: run {
                binding.imageLoader.visibility = View.GONE
            }

            with(binding) {
                title.text = recipe.name.fr
                subtitle.text = recipe.description.fr
                cookingText.text = getString(R.string.jalvilia_recipe_cooking_text, recipe.cookingTimeInMins)
                bakingText.text = getString(R.string.jalvilia_baking_text, recipe.bakingTimeInMins)
                // Pattern `#.##` with `RoundingMode.DOWN` truncates to at most two decimals and
                // drops trailing zeros. For example, 123.456 becomes "123.45" and 80.0 becomes
                // "80", using the default locale's decimal separator.
                val format = DecimalFormat("#.##")
                format.roundingMode = RoundingMode.DOWN
                val twoDecimals = format.format(recipe.kcalForOneUnit)
                caloriesTitle.text = twoDecimals

                updateQuantity(quantity) // set proper numbers to heading and unit types

                // With no tools, both the title and the list are hidden and `toolsAdapter` stays
                // unassigned.
                if (recipe.tools.isEmpty()) {
                    toolsTitle.visibility = View.GONE
                    toolsLayout.visibility = View.GONE
                } else {
                    toolsAdapter = ToolsAdapter(requireContext(),
                        recipe.tools
                    )
                    toolsLayout.apply {
                        adapter = toolsAdapter
                    }
                }

                stepsAdapter = StepsAdapter(requireContext(),
                    recipe.steps
                )
                stepsLayout.apply {
                    adapter = stepsAdapter
                }
            }
        }
        // Applied on every inset dispatch, so the icons follow changes such as rotation.
        binding.root.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(this,v,insets) }

        // Initial button state comes from the navigation arguments; after that, only
        // `successEvent` toggles the buttons.
        val favorite = navArgs.recipe.isFavorite
        binding.run {
            addFavoriteButton.visibility = if (!favorite) View.VISIBLE else View.GONE
            removeFavoriteButton.visibility = if (favorite) View.VISIBLE else View.GONE
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // The flag is treated as loading. True shows the shared `DialogHolder` dialog; false
        // dismisses it if it is showing and clears the shared reference so the next show starts
        // fresh.
        viewModel.hasItems.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                DialogHolder.show(requireContext())
            } else {
                val dialog = DialogHolder.dialog
                if (dialog != null && dialog.isShowing) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }
        }
        // Each success swaps which favorite button is visible and confirms it with a top snackbar;
        // any other action value is ignored.
        viewModel.successEvent.observe(viewLifecycleOwner) { favoriteAction ->
            binding.run {
                when (favoriteAction) {
                    RecipeFavoritesViewModel.FavoriteAction.ADD_RECIPE_TO_FAVORITE_LIST -> {
                        addFavoriteButton.visibility = View.GONE
                        removeFavoriteButton.visibility = View.VISIBLE
                        showSnackbar(this@JalviliaRecipeDetailsFragment, getString(R.string.jalvilia_add_favorite_recipe_snackbar_message_text))
                    }
                    RecipeFavoritesViewModel.FavoriteAction.REMOVE_RECIPE_FROM_FAVORITE_LIST -> {
                        addFavoriteButton.visibility = View.VISIBLE
                        removeFavoriteButton.visibility = View.GONE
                        showSnackbar(this@JalviliaRecipeDetailsFragment, getString(R.string.jalvilia_remove_favorite_recipe_snackbar_message_text))

                    }
                    else -> {}
                }
            }
        }
        viewModel.hasItems.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                DialogHolder.show(requireContext())
            } else {
                val dialog = DialogHolder.dialog
                if (dialog != null && dialog.isShowing) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }
        }
    }


    /**
     * Chooses the heading template from `recipe.getUnitsType(newQuantity)` and formats it with the
     * count, unit name and persons. In the many-units case with several units, persons are
     * multiplied: 4 persons per unit and quantity 3 give 12. It then refills the ingredient list
     * for that quantity. It needs `recipe`, `ingredientsAdapter` and the binding to exist.
     */
    fun updateQuantity(newQuantity: Int) {
        val title = when (recipe.getUnitsType(newQuantity)) {
            UnitTypes.ONE_PER_UNIT_SINGLE_QUANTITY ->
                getString(R.string.jalvilia_single_units_single_quantity)

            UnitTypes.ONE_PER_UNIT_MULTIPLE_QUANTITY ->
                getString(R.string.jalvilia_single_units_multiple_quantity, newQuantity)

            UnitTypes.MANY_PER_UNIT_SINGLE_QUANTITY ->
                getString(
                    R.string.jalvilia_many_units_single_quantity, newQuantity,
                    recipe.unitName?.singular?.fr, recipe.numberOfPersonsForOneUnit
                )

            UnitTypes.MANY_PER_UNIT_MULTIPLE_QUANTITY ->
                getString(
                    R.string.jalvilia_many_units_multiple_quantity, newQuantity,
                    recipe.unitName?.plural?.fr, recipe.numberOfPersonsForOneUnit?.times(newQuantity)
                )
        }
        binding.peopleQuantityTitle.text = title

        // Cleared and refilled in place so the adapter, which holds this same list, sees the new
        // amounts.
        ingredients.clear()
        ingredients.addAll(recipe.getIngredientsListByQuantity(newQuantity))
        // The whole list is redrawn because every ingredient amount may change with the quantity.
        ingredientsAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so root layout params are not resolved against the container.
        _binding = RecipeDetailsBinding.inflate(inflater, null, false)
        // The cast requires the host activity to implement `ViewsProvider`; otherwise this throws.
        appBarLayout = (requireActivity() as ViewsProvider).toolbar
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the views, then restores the toolbar that `setupViews` hid.
        _binding = null
        appBarLayout.visibility = View.VISIBLE
        super.onDestroyView()
    }


    /**
     * Hands the favorites view model to the base fragment.
     */
    override fun getViewModels(): Array<out BaseViewModel<*>> {
        return arrayOf(viewModel)
    }

    /**
     * Binds recipe steps in order. Every step but the last shows its 1-based number; the last
     * hides the number and shows an end flag instead. For three steps, positions 0 and 1 show 1
     * and 2, and position 2 shows the flag.
     */
    inner class StepsAdapter(private val context: Context, private val steps: List<RecipeDetailsStep>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return steps.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            // The cast holds because `onCreateViewHolder` only ever creates `StepViewHolder`.
            val holder = viewHolder as StepViewHolder
            val item = steps[i]
            val numberOfSteps: Int = steps.size
            val isLastStep = i == (numberOfSteps - 1)

            holder.binding.run {
                endFlagIcon.visibility = if (isLastStep) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                stepNumber.text = String.format(
                    getString(R.string.jalvilia_step_number_text),
                    (i + 1) // steps numbered from 1
                )

                // `INVISIBLE` keeps the number's space on the last step so its title stays aligned
                // with the others.
                stepNumber.visibility = if (isLastStep) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                stepTitle.text = item.name.fr
                // The literal `(%INGREDIENTS%)` marker is stripped from the French step text
                // before display.
                stepDescription.text = item.text.fr?.replace("(%INGREDIENTS%)", "")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_jalvilia_recipe_step_item, parent,false)
            return StepViewHolder(view)
        }

    }

    inner class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ScrollBinding.bind(view)
    }


    /**
     * Shows each recalculated ingredient's `unitName`. The quantity line is shown only when
     * `shouldShowDescription` is set, falling back to a generic string when the description is
     * null.
     */
    inner class IngredientsAdapter(private val context: Context, private val ingredients: List<RecalculatedIngredient>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return ingredients.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            val holder = viewHolder as IngredientViewHolder
            val item = ingredients[i]

            holder.binding.run {
                name.text = item.unitName
                quantity.run {
                    visibility = when {
                        item.shouldShowDescription -> View.VISIBLE
                        else -> View.GONE
                    }
                    // The text is only set when visible; a recycled row that gets hidden keeps its
                    // old text, but it is not shown.
                    if (item.shouldShowDescription) {
                        text = item.description ?: getString(R.string.jalvilia_recipe_many_ingredients_text)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_jalvilia_ingredient_item, parent,false)
            return IngredientViewHolder(view)
        }

    }

    inner class IngredientViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ListBinding.bind(view)
    }

    /**
     * Lists the recipe's tools by their French singular name, one row per tool.
     */
    inner class ToolsAdapter(private val context: Context, private val tools: List<RecipeDetailsTool>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return tools.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            val holder = viewHolder as ToolViewHolder
            val item = tools[i]
            holder.binding.run {
                title.text = item.name.singular.fr
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_jalvilia_tools_item, parent,false)
            return ToolViewHolder(view)
        }

    }

    inner class ToolViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is created once per row view and reused on every rebind.
         */
        val binding = TextRowBinding.bind(view)
    }
}
