/*
 * Base fragment that switches between a default screen and a search overlay for choosing a city
 * and a merchant, driven by a MerchantsViewModel. Text typed into the two fields goes to the view
 * model, and what it returns becomes the adapters' queries. The view model's LiveData then drive
 * the adapters, panel visibility, loading indicators, errors, field contents and the action bar.
 * The observed aroundMeEnabled value is copied into searchMode, which back navigation, the home
 * button and the options menu all read. Location results and failures from LocationAwareFragment
 * go to the view model and to open hooks, and ignoreNextLocation can swallow one hook call. The
 * adapters are lateinit and only created in setupActionBar, so listeners and observers that touch
 * them must not fire before it runs.
 */
package app.storelocator

import android.content.Context
import android.location.Location
import android.text.Editable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.clicks.FocusListener
import app.ui.components.IconTextAdapter
import dialog.DialogHolder
import com.google.android.gms.maps.model.LatLng
import fr.telrador.benefits.common.model.open.City
import fr.telrador.benefits.common.model.open.LastMerchantSearch
import fr.telrador.benefits.common.model.open.Merchant
import fr.telrador.benefits.ui.common.tools.*
import fr.telrador.benefits.ui.common.view.TextInputEditTextWithDrawable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import app.ui.base.AlertsLayoutViews as ViewsProvider
import app.ui.extensions.containsAny
import app.storelocator.MerchantSearchViewModel.SearchMode
import app.storelocator.MerchantSearchViewModel.SearchTask
import app.storelocator.MerchantSearchViewModel.ValidationError

/*
    MAIN OBJECT
*/


abstract class MerchantSearchFragment(
    @StringRes val defaultTitleRes: Int,
    @StringRes val searchTitleRes: Int,
    @DrawableRes val navIconRes: Int? = null,
    @MenuRes val searchMenuRes: Int? = null,
    private val nearbyEnabled: Boolean = true
) : LocationAwareFragment() {

    /*
   *  DATA
   * */

    private lateinit var autocompleteCityAdapter: IconTextAdapter<City>
    /**
     * Created in setupActionBar; the text listeners in bindViews update their queries and the
     * result observers submit their items.
     */
    private lateinit var autocompleteMerchantAdapter: IconTextAdapter<Merchant>
    private lateinit var lastSearchAdapter: IconTextAdapter<LastMerchantSearch>
    /**
     * Set to the host activity in onAttach and cleared in onDetach; setupActionBar dereferences it
     * with !!, so it must run while the fragment is attached.
     */
    private var viewsProvider: ViewsProvider? = null

    // When set, the next location result or failure is consumed without notifying
    protected var ignoreNextLocation = false

    /**
     * Mirrors the latest aroundMeEnabled value; navigateBack, onMenuItemSelected and onCreateMenu
     * branch on it.
     */
    private var searchMode = false

    // Whether the bottom navigation was visible before entering search mode
    private var searchViewWasVisible: Boolean? = null

    /**
     * Last position from onLocationReceived; null until the first one arrives.
     */
    protected var userLocation: LatLng? = null

    /*
     * VIEWS
     * */


    protected abstract val searchViewModel: MerchantsViewModel
    /**
     * Alias, so the body reads viewModel whatever a subclass supplies.
     */
    private val viewModel get() = searchViewModel
    /**
     * Content shown outside search mode and hidden while searchMode is true.
     */
    abstract val rootLayout : ConstraintLayout

    // The search layout's views, looked up in the fragment's view
    private val searchLocationEditText get() = requireView().requireViewById<TextInputEditTextWithDrawable>(R.id.searchLocationEditText)
    /**
     * Every access repeats the lookup, and requireView throws when there is no view, so these can
     * only be read while the fragment's view exists.
     */
    private val searchMerchantNameEditText get() = requireView().requireViewById<TextInputEditTextWithDrawable>(R.id.searchMerchantNameEditText)
    private val layoutMerchantsSearchNearbyTextView get() = requireView().requireViewById<TextView>(R.id.layoutMerchantsSearchNearbyTextView)
    private val layoutMerchantsSearchCityRecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.layoutMerchantsSearchCityRecyclerView)
    private val layoutMerchantsSearchMerchantRecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.layoutMerchantsSearchMerchantRecyclerView)
    private val layoutMerchantsSearchLastRecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.layoutMerchantsSearchLastRecyclerView)
    private val progressBarAutocomplete get() = requireView().requireViewById<ProgressBar>(R.id.progressBarAutocomplete)
    private val layoutMerchantsSearchMerchantTextInputLayout get() = requireView().requireViewById<TextInputLayout>(R.id.layoutMerchantsSearchMerchantTextInputLayout)
    private val layoutMerchantsSearchMerchantImageView get() = requireView().requireViewById<ImageView>(R.id.layoutMerchantsSearchMerchantImageView)
    private val layoutMerchantsSearchLocationTextInputLayout get() = requireView().requireViewById<TextInputLayout>(R.id.layoutMerchantsSearchLocationTextInputLayout)
    private val layoutMerchantsSearchNearbyAndLast get() = requireView().requireViewById<View>(R.id.layoutMerchantsSearchNearbyAndLast)
    private val layoutMerchantsSearchRootLayout get() = requireView().requireViewById<View>(R.id.layoutMerchantsSearchRootLayout)

    /*
    *   INITIALIZATION
    * */

    override fun bindViews()
    {
        // Focus
        searchLocationEditText.setOnFocusChangeListener(FocusListener { showKeyboard(it) })
        // Both fields show the keyboard through the same FocusListener when focus changes.
        searchMerchantNameEditText.onFocusChangeListener = FocusListener { showKeyboard(it) }

        // Text change
        searchLocationEditText.afterTextChanged {
            // The view model returns both the query and a version without the around-me text; the
            // latter, when non-null, is written back into the field, while text is what the city
            // adapter filters on.
            val locationText = viewModel.onCityTextEntered(it)
            //Update view
            updateTextFields(locationText.textWithoutAroundMe)
            autocompleteCityAdapter.updateQuery(locationText.text)
            // Re-evaluated after each change, so the clear icon follows whether the field is
            // empty.
            updateClearIcon(searchLocationEditText)
        }

        searchMerchantNameEditText.afterTextChanged {
            // Here the view model returns the query string directly and no text is written back.
            val text = viewModel.onMerchantTextEntered(it)
            //Update view
            autocompleteMerchantAdapter.updateQuery(text)
            updateClearIcon(searchMerchantNameEditText)
        }

        // Clear text icons through the end drawable

        searchLocationEditText.drawableClickActions[2] = ClearTextAction
        // Slot 2 holds the end drawable's action; one ClearTextAction object serves both fields
        // and empties the tapped field's text.
        searchMerchantNameEditText.drawableClickActions[2] = ClearTextAction
        // Search nearby click
        layoutMerchantsSearchNearbyTextView.setOnClickListener { viewModel.setAroundMeEnabled(true) }
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity is not an AlertsLayoutViews.
        viewsProvider = requireActivity() as ViewsProvider
    }

    override fun onDetach()
    {
        viewsProvider = null
        // Cleared before super so nothing reads a stale activity after detach.
        super.onDetach()
    }

    override fun setupActionBar()
    {
        super.setupActionBar()
        // Captured before search mode can hide the bottom navigation, so leaving search mode
        // restores it only if it was visible at this point.
        searchViewWasVisible = viewsProvider!!.bottomNavigation.visibility == View.VISIBLE
        //----------------
        //Init data
        viewModel.init(aroundMeText = getString(R.string.store_locator_nearby))

        //------------------
        // Init adapters

        autocompleteCityAdapter = IconTextAdapter(
            requireContext(),
            R.drawable.ic_search_benefits,
            format = { "${it.name} ${it.postalCode}" },
            onItemClick = { _, _, city ->
                viewModel.onAutocompleteCityClick(city)
            })
        // A city tap goes to the view model, which then decides the next state through its
        // LiveData.
        layoutMerchantsSearchCityRecyclerView.adapter = autocompleteCityAdapter

        // The merchant tap also passes nearbyEnabled, so the view model knows whether around-me
        // search is allowed here.
        autocompleteMerchantAdapter = IconTextAdapter(
            requireContext(),
            R.drawable.ic_search_benefits,
            format = { it.name },
            onItemClick = { _, _, merchant ->
                viewModel.onAutocompleteMerchantClick(merchant, nearbyEnabled)
            })
        layoutMerchantsSearchMerchantRecyclerView.adapter =
            autocompleteMerchantAdapter


        // An entry with a merchant name is formatted from the city and merchant through a string
        // resource; without one, only the city name is shown.
        lastSearchAdapter = IconTextAdapter(
            requireContext(),
            R.drawable.ic_map_marker,
            format = {
                if (it.merchantName != null) getString(
                    R.string.store_locator_last_search_with_merchant,
                    it.cityName,
                    it.merchantName
                ) else it.cityName
            },
            useDiffUtil = false,
            onItemClick = { _, _, lastSearch ->
                onLastSearchSelected(lastSearch)
                viewModel.onLastSearchClick(lastSearch)
            }
        )
        // On tap, the subclass hook runs before the view model handles the same entry.
        layoutMerchantsSearchLastRecyclerView.adapter = lastSearchAdapter

    }

    override fun setupListeners()
    {
        super.setupListeners()

        //-------------------
        // Observe mode
        viewModel.aroundMeEnabled.observe(viewLifecycleOwner) { display ->
            searchMode = display

            // Update navigate back icon
            getSupportActionBar()?.run {
                // Up is shown in search mode, or outside it only when a navIconRes was given;
                // outside search mode with no navIconRes the indicator is left as it was.
                setDisplayHomeAsUpEnabled(searchMode || navIconRes != null)
                if (searchMode) setHomeAsUpIndicator(R.drawable.ic_close) else navIconRes?.let {
                    setHomeAsUpIndicator(
                        it
                    )
                }
                // The title follows the mode: searchTitleRes while searching, defaultTitleRes
                // otherwise.
                setTitle(if (searchMode) searchTitleRes else defaultTitleRes)
            }

            // Update menu
            activity?.invalidateOptionsMenu()
            // Update visibility
            switchVisibility(!searchMode, rootLayout)
            // The bottom navigation returns only when leaving search mode and it was visible at
            // setupActionBar time; the safe cast passes null when there is no host activity.
            switchVisibility(
                !searchMode && searchViewWasVisible == true,
                (activity as? ViewsProvider)?.bottomNavigation
            )

            // The search overlay is the inverse of rootLayout, so exactly one of the two is shown
            // for each mode.
            switchVisibility(searchMode, layoutMerchantsSearchRootLayout)
            // Update keyboard
            if (!searchMode) hideKeyboard()
        }

        //----------------------
        // Observe result
        viewModel.cityResults.observe(viewLifecycleOwner) { lstCities ->
            autocompleteCityAdapter.submitItems(lstCities)
        }

        viewModel.merchantResults.observe(viewLifecycleOwner) { lstMerchants ->
            autocompleteMerchantAdapter.submitItems(lstMerchants)
        }

        // After new items arrive, a non-empty list is scrolled back to the first entry.
        viewModel.lastMerchantSearches.observe(viewLifecycleOwner) {
            lastSearchAdapter.submitItems(it)
            if (it.isNotEmpty()) layoutMerchantsSearchLastRecyclerView.layoutManager?.scrollToPosition(
                0
            )
        }

        // The autocomplete spinner shows while a city or merchant lookup is pending, but not
        // during a full search: {LOAD_AUTOCOMPLETE_CITY} shows it, {LOAD_AUTOCOMPLETE_CITY,
        // SEARCH} hides it.
        viewModel.listState.observe(viewLifecycleOwner) { tasks ->
            // Loading state
            switchVisibility(
                tasks.containsAny(
                    SearchTask.LOAD_AUTOCOMPLETE_CITY,
                    SearchTask.LOAD_AUTOCOMPLETE_MERCHANT
                ) && !tasks.contains(
                    SearchTask.SEARCH
                ),
                progressBarAutocomplete
            )
            // Any emission that does not include SEARCH or GET_LAST_LOCATION while in search mode
            // dismisses the dialogs, so a stale dialog closes once those tasks are removed.
            val context = requireContext()
            // Show loading dialog in search mode only
            if (tasks.containsAny(
                    SearchTask.SEARCH, SearchTask.GET_LAST_LOCATION
                ) && searchMode
            ) DialogHolder.show(context)
            else DialogHolder.dismissDialogs(context)
        }

        // A true value enables the merchant field; false disables it and applies the gray filter
        // to its icon.
        viewModel.loading.observe(viewLifecycleOwner) { enable ->
            layoutMerchantsSearchMerchantTextInputLayout.isEnabled = enable

            layoutMerchantsSearchMerchantImageView.switchColorFilter(!enable, R.color.french_gray)
        }

        // ERROR
        viewModel.errorState.observe(viewLifecycleOwner) {
            // Null clears the error; REQUIRED shows the required-city message and any other error
            // the invalid-city message.
            layoutMerchantsSearchLocationTextInputLayout.setError(
                it != null, getString(
                    if (it == ValidationError.REQUIRED) R.string.store_locator_required_city else R.string.store_locator_invalid_city
                )
            )
        }


        // BUSINESS OBSERVATION
        viewModel.searchMode.observe(viewLifecycleOwner) { searchHelper ->
            when (searchHelper) {
                // Each mode shows one panel and hides the others; here the nearby-and-last panel
                // shows only if nearbyEnabled, and both autocomplete lists and the spinner are
                // hidden.
                SearchMode.AROUND_AND_LATEST -> {
                    layoutMerchantsSearchNearbyAndLast.visibility =
                        if (nearbyEnabled) View.VISIBLE else View.GONE
                    switchVisibility(
                        false,
                        layoutMerchantsSearchCityRecyclerView,
                        layoutMerchantsSearchMerchantRecyclerView,
                        progressBarAutocomplete
                    )
                }

                // City suggestions replace the nearby panel and the merchant list.
                SearchMode.CITY_AUTOCOMPLETE -> {
                    switchVisibility(
                        false,
                        layoutMerchantsSearchNearbyAndLast,
                        layoutMerchantsSearchMerchantRecyclerView
                    )
                    layoutMerchantsSearchCityRecyclerView.visibility = View.VISIBLE
                }

                // Merchant suggestions replace the nearby panel and the city list.
                SearchMode.MERCHANT_AUTOCOMPLETE -> {
                    switchVisibility(
                        false,
                        layoutMerchantsSearchNearbyAndLast,
                        layoutMerchantsSearchCityRecyclerView
                    )
                    layoutMerchantsSearchMerchantRecyclerView.visibility = View.VISIBLE
                }
            }
        }


        // The view model can rewrite the city field, and the cursor is moved to the end of the new
        // text.
        viewModel.cityQuery.observe(viewLifecycleOwner) {
            searchLocationEditText.setText(it)
            searchLocationEditText.setSelection(it.length)
        }

        // Same as for the city field, for the merchant name.
        viewModel.merchantQuery.observe(viewLifecycleOwner) {
            searchMerchantNameEditText.setText(it)
            searchMerchantNameEditText.setSelection(it.length)
        }

        // The event only focuses the city field's keyboard; nothing is displayed here.
        viewModel.showCityOnlyMessage.observe(viewLifecycleOwner) {
            showKeyboard(searchLocationEditText)
        }

        // The event opens the keyboard on the merchant field.
        viewModel.showMerchantSearchMessage.observe(viewLifecycleOwner) {
            showKeyboard(searchMerchantNameEditText)
        }


    }

    /**
     * Subclasses that override this must call super so back in search mode leaves search mode
     * instead of navigating away.
     */
    @CallSuper
    override fun navigateBack()
    {
        // Disable search mode when it's enabled. Otherwise, use default back navigation
        if (searchMode) viewModel.setAroundMeEnabled(false) else super.navigateBack()
    }

    /**
     * Shows a snackbar for the failure, then either consumes ignoreNextLocation or calls
     * onLocationFailed, then clears the location task.
     */
    override fun handleFailure(reason: FailureReason)
    {
        makeAndShowSnackbar(
            when (reason)
            {
                // A refused permission passes no message to the snackbar.
                FailureReason.USER_REFUSED_PERMISSION -> null
                FailureReason.PLAY_SERVICES_TECHNICAL -> R.string.store_locator_fail_technical_play_services
                FailureReason.PLAY_SERVICES -> R.string.store_locator_fail_play_services
                FailureReason.SETTING_TECHNICAL -> R.string.store_locator_fail_technical_location_settings
                FailureReason.SETTING -> R.string.store_locator_fail_location_settings_resolution
            })
        // The flag is reset here, so only one result or failure is ever swallowed per setting.
        if (ignoreNextLocation) ignoreNextLocation = false else onLocationFailed()
        // Remove loading effect
        viewModel.removeItem(SearchTask.GET_LAST_LOCATION, false)
    }

    /**
     * Returns true for the items handled here and false otherwise, so other handlers can take the
     * rest.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId)
    {
        android.R.id.home ->
        {
            // The keyboard is hidden before leaving search mode; the hook below runs in both
            // modes.
            if (searchMode)
            {
                hideKeyboard()
                viewModel.setAroundMeEnabled(false)
            }
           onSearchModeChanged(searchMode)
            true
        }
        // Validation is delegated entirely to the view model's search.
        R.id.menu_validate ->
        {
            viewModel.search()
            true
        }
        else -> false
    }

    /**
     * In search mode with no searchMenuRes, nothing is inflated and super is not called either.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)
    {
        // Inflate the search menu in search mode only
        if (searchMode) searchMenuRes?.run {
            menuInflater.inflate(this, menu)
        }
        else super.onCreateMenu(menu, menuInflater)
    }

    override fun onLocationReceived(location: Location)
    {
        // Converts the platform Location into a LatLng for the map model.
        val latLng = LatLng(
            location.latitude,
            location.longitude
        )
        userLocation = latLng
        // The view model always gets the position; only the subclass hook can be skipped by
        // ignoreNextLocation.
        viewModel.onLocationReceived(latLng)
        if (ignoreNextLocation) ignoreNextLocation = false else onUserLocationChanged(
            latLng
        )
        // Removing GET_LAST_LOCATION lets listState dismiss the loading dialog.
        viewModel.removeItem(SearchTask.GET_LAST_LOCATION, false)
    }

    /**
     * Default hooks do nothing; subclasses override only those they need.
     */
    protected open fun onLocationFailed() = Unit

    protected open fun onUserLocationChanged(location: LatLng) = Unit
    protected open fun onLastSearchSelected(merchant: LastMerchantSearch) = Unit

    /**
     * Called when the home button is clicked, with the current search mode
     *
     */
    protected open fun onSearchModeChanged(searchMode: Boolean) = Unit

    /*
      * UTILS
    * */

    private fun updateTextFields(textWithoutAroundMe: String?)
    {
        // Update fields
        textWithoutAroundMe?.let {
            // Written without firing the text-change event, so the city listener does not run
            // again on its own output.
            searchLocationEditText.setTextWithoutFireTextChangeEvent(it)
            searchLocationEditText.setSelection(it.length)
        }
    }


    /**
     * The end icon is the small close icon when the field has text, and 0 otherwise.
     */
    private fun updateClearIcon(searchScreenEditText: TextInputEditTextWithDrawable)
    { // Update end icons
        searchScreenEditText.setCompoundDrawableEndWithIntrinsicBounds(
            if (searchScreenEditText.text?.isNotEmpty() == true)
                R.drawable.ic_close_small
            else
                0
        )
    }


    /**
     * Stateless singleton; a null editable makes the call a no-op.
     */
    private object ClearTextAction : (Editable?) -> Unit
    {
        override fun invoke(editable: Editable?) = editable?.clear() ?: Unit
    }
}
