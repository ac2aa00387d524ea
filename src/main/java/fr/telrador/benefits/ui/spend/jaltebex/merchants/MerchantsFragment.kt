/*
 * Shows merchants on a Google map and in a list, with category filter chips, a chip for the
 * searched location and a bottom sheet that details one merchant. Each merchants load from the
 * view model fills the list adapter and rebuilds the cluster items, skipping merchants without
 * coordinates, which refreshClusters hands to the cluster manager. Camera events drive the rest:
 * at the map's maximum zoom, items sharing a position are spread on a small circle, and the first
 * move below that zoom puts them back. The map exists only after onCreateView has started the map
 * fragment and onMapReady has run, so code touching the map either runs from there or checks
 * googleMap first. When offline, onCreateView, bindViews, setupActionBar and setupListeners all
 * return early, so no map, sheet, chips or observers are set up.
 */
package fr.telrador.benefits.ui.spend.jaltebex.merchants

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.iterator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.ClusterManager
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.open.LastMerchantSearch
import fr.telrador.benefits.common.model.open.Merchant
import fr.telrador.benefits.common.model.open.MerchantCategory
import fr.telrador.benefits.databinding.FragmentJaltebexMerchantsBinding
import app.ui.base.ListViewModel
import app.ui.base.AlertsLayoutViews as ViewsProvider
import fr.telrador.benefits.ui.common.tools.firstLineFormattedAddress
import fr.telrador.benefits.ui.common.tools.formatPhoneNumber
import fr.telrador.benefits.ui.common.tools.getBitmapFromVectorDrawable
import fr.telrador.benefits.ui.common.tools.getFormattedDistance
import fr.telrador.benefits.ui.common.tools.isOnline
import fr.telrador.benefits.ui.common.tools.onStateChangedListener
import fr.telrador.benefits.ui.common.tools.secondLineFormattedAddress
import fr.telrador.benefits.ui.common.tools.switchVisibility
import app.storelocator.MerchantClusterItem
import app.storelocator.MerchantClusterRenderer
import app.storelocator.MerchantMapRefresher
import app.storelocator.MerchantsCameraMover
import app.storelocator.MerchantSearchFragment
import app.storelocator.MerchantSearchViewModel
import app.storelocator.MerchantsAdapter
import app.storelocator.MerchantsFragmentArgs
import app.storelocator.MerchantsViewModel
import app.ui.components.MerchantCategoryIcons.ICON_BY_CATEGORY
import app.ui.components.MerchantCategoryIcons.MERCHANT_ICON_BY_CATEGORY
import fr.telrador.benefits.ui.common.tools.distanceWith
import app.ui.components.SelectableChip
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * The base class gets the default and search titles, the back icon and the search menu; the four
 * interfaces make this fragment the map's ready, camera-move and camera-idle listener and the
 * cluster manager's item-click listener.
 */
class MerchantsFragment : MerchantSearchFragment(
    defaultTitleRes = R.string.title_traders,
    searchTitleRes = R.string.store_locator_search_title,
    navIconRes = androidx.appcompat.R.drawable.abc_ic_ab_back_material,
    searchMenuRes = R.menu.menu_validate
), OnMapReadyCallback, ClusterManager.OnClusterItemClickListener<MerchantClusterItem>,
GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {

    private var _binding: FragmentJaltebexMerchantsBinding? = null
    /**
     * Throws a NullPointerException whenever _binding is null, for example before onCreateView has
     * inflated it.
     */
    internal val binding get() = _binding!!

    /**
     * Assigned in setupActionBar from the activity's content layout; navigateBack and
     * onMenuItemSelected check it first, while bindViews and updateBottomSheetForMerchant assume
     * it is already set.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /*
     * Google Map properties
     */
    private lateinit var supportMapFragment: SupportMapFragment
    /**
     * Created in onMapReady together with clusterRenderer and googleMap, which refreshClusters
     * checks before using any of them.
     */
    private lateinit var clusterManager: ClusterManager<MerchantClusterItem>
    private lateinit var clusterRenderer: MerchantClusterRenderer
    internal lateinit var googleMap: GoogleMap
    /**
     * The merchant whose marker is drawn in the selected style; null when none is selected.
     */
    private var selectedItem: MerchantClusterItem? = null

    /**
     * The latest full merchants list, which also holds merchants without coordinates; onCameraIdle
     * checks isInitialized to tell whether any load has arrived yet.
     */
    internal lateinit var lstMerchants: List<Merchant>
    internal lateinit var merchantsAdapter: MerchantsAdapter
    /**
     * Once true, each camera idle counts as a user move and shows the refresh-area button;
     * onUserLocationChanged resets it so the move to the user's position does not.
     */
    private var hasShownList = false

    /**
     * Kept so that the previous position marker can be removed, which leaves only one on the map.
     */
    private var locationMarker: Marker? = null

    val viewModel: MerchantsViewModel by viewModel()
    private val args: MerchantsFragmentArgs by navArgs()

    /**
     * While true, the next location failure only resets this flag instead of turning on the
     * around-me search; a received location also resets it.
     */
    private var ignoreNextSearchChange = false

    /**
     * Null until a search outcome is known, true after a location failure turned on the around-me
     * search, false once the location chip's close icon is tapped.
     */
    private var wasSearchRequested: Boolean? = null

    override val rootLayout: ConstraintLayout get() = binding.merchantsResultRootLayout

    override val searchViewModel: MerchantsViewModel get() = viewModel

    private lateinit var chipLocation: Chip

    override fun onSearchModeChanged(isSearchMode: Boolean) {
        // Entering search mode keeps this screen unless wasSearchRequested is exactly true;
        // leaving search mode always navigates up.
        if (isSearchMode && wasSearchRequested != true) return
        findNavController().navigateUp()
    }

    override fun onLocationFailed() {
        if (!ignoreNextSearchChange) {
            wasSearchRequested = true
            viewModel.setAroundMeEnabled(true)
        } else {
            ignoreNextSearchChange = false
        }
    }

    /**
     * The location text is written to both the chip and the location field, and the selection puts
     * the cursor after it, e.g. at index 6 for a six-letter text.
     */
    override fun onUserLocationChanged(lng: LatLng) {
        ignoreNextSearchChange = false
        val nearByText = getString(R.string.store_locator_nearby)

        setLocationText(nearByText)
        binding.layoutMerchantsSearchRootLayout.searchLocationEditText.setText(nearByText)
        binding.layoutMerchantsSearchRootLayout.searchLocationEditText.setSelection(nearByText.length)

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(lng))
        // Reset so that the camera idle following this programmatic move does not show the
        // refresh-area button.
        hasShownList = false

        locationMarker?.remove()

        val markerOptions = MarkerOptions()
            .position(lng)
            .anchor(0.5f, 0.5f)
        // The !! throws if the vector drawable cannot be turned into a bitmap.
        markerOptions.icon(
            BitmapDescriptorFactory.fromBitmap(
                getBitmapFromVectorDrawable(
                    requireContext(), R.drawable.ic_store_locator_position
                )!!
            )
        )
        locationMarker = googleMap.addMarker(markerOptions)

        // Only the coordinates of the current query are replaced, so its other criteria are kept
        // for the reload around the user.
        viewModel.loadMerchants(
            viewModel.searchQuery.copy(
                latitude = lng.latitude,
                longitude = lng.longitude
            ),
            MerchantsViewModel.SearchMode.LOAD_RELATIVE_TO_USER_POSITION
        )
    }

    private fun setLocationText(textToSet: String?) {
        // The chip is built once, then only its text changes on later calls.
        if (!::chipLocation.isInitialized) {
            chipLocation = Chip(
                ContextThemeWrapper(requireContext(), R.style.ThemeOverlay_AppTheme_Chip_Merchant_Close),
                null
            )

            // Index 0 puts the location chip ahead of the category chips added in setupActionBar.
            binding.merchantsFiltersChipGroup.addView(chipLocation, 0)

            chipLocation.setOnClickListener {
                navigateBack()
            }

            // Closing only sets wasSearchRequested to false; the chip stays in the group.
            chipLocation.setOnCloseIconClickListener {
                wasSearchRequested = false
            }
        }
        chipLocation.text = textToSet?.uppercase()
    }

    /**
     * Items currently handed to the cluster manager; replaced on every merchants load and edited
     * in place when positions are spread or restored.
     */
    internal var clusterItems: MutableList<MerchantClusterItem> = ArrayList()

    /** The map once it is ready, else null. */
    internal val map: GoogleMap? get() = if (::googleMap.isInitialized) googleMap else null

    /** The user's position once it is known, else null. */
    internal val userLatLng: LatLng? get() = if (viewModel.hasPosition) viewModel.lastUserLocation else null

    /** Cleared once the map was fitted to the merchants loaded. */
    internal var applyCameraPositionChange = true

    /**
     * Originals taken out by spreading, and their spread copies below; onCameraMove swaps them
     * back, and a new load clears both.
     */
    private val pendingRemoved = arrayListOf<MerchantClusterItem>()
    private val pendingAdded = arrayListOf<MerchantClusterItem>()

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // A null listState makes the comparison false, so the location request starts only when a
        // state exists without GET_LAST_LOCATION; setting the task first keeps setupActionBar from
        // asking again.
        if (viewModel.listState.value?.contains(MerchantSearchViewModel.SearchTask.GET_LAST_LOCATION) == false) {
            viewModel.setSearchTask(MerchantSearchViewModel.SearchTask.GET_LAST_LOCATION)
            requestLocationPermission()
        }

        clusterManager = ClusterManager(requireContext(), map)
        clusterRenderer = MerchantClusterRenderer(this, clusterManager, map)
        clusterManager.setRenderer(clusterRenderer)
        clusterManager.setOnClusterItemClickListener(this)

        /* Point the map's listeners at the listeners implemented by the cluster manager */
        map.setOnMarkerClickListener(clusterManager)
        // Camera idle comes to this fragment, which passes it on to the cluster manager at the end
        // of onCameraIdle.
        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveListener(this)

        with(map.uiSettings) {
            isMapToolbarEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = false
        }

        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_map_style)
        )

        // Finds the first category chip whose text is the supermarket label and clicks it as a
        // user tap would; getValue throws NoSuchElementException if SUPERMARKET has no label.
        if (args.shouldFilterSupermarkets) {
            val chipGroup = binding.merchantsFiltersChipGroup

            for (view in chipGroup.children) {
                val chip = view as? SelectableChip ?: continue
                if (chip.text == getString(MERCHANT_ICON_BY_CATEGORY.getValue(MerchantCategory.SUPERMARKET))) {
                    chip.performClick()
                    break
                }
            }
        }

        // From now on, a load fits the map to its merchants
        viewModel.successEvent.observe(viewLifecycleOwner, MerchantMapRefresher(this)::invoke)

        // Needed because refreshClusters returns early until googleMap is set, so items loaded
        // before the map was ready are only shown from here.
        refreshClusters()
    }

    private fun refreshClusters() {
        if (!::googleMap.isInitialized) return

        // Items sharing one position would stay a single cluster even at maximum zoom, so only at
        // that zoom are they spread out.
        if (googleMap.cameraPosition.zoom >= googleMap.maxZoomLevel) {
            /* Compute positions for clusters mess: items sharing a position are spread on a small circle */
            val clusters = clusterItems.groupBy { it.position }

            clusters.filterValues { it.size > 1 }.forEach { (position, items) ->
                val angleStep = PI * 2 / items.size
                items.forEachIndexed { index, item ->
                    val angle = (index + 1) * angleStep
                    val latOffset = cos(angle) * 0.00003
                    val lngOffset = sin(angle) * 0.00003

                    val newLat = position.latitude + latOffset
                    val newLng = position.longitude + lngOffset

                    val merchant = item.merchant.copy(
                        latitude = newLat,
                        longitude = newLng
                    )
                    // The copy keeps the original's uuid and merchant data, changing only the
                    // coordinates.
                    val newClusterItem = MerchantClusterItem(
                        merchant,
                        merchant.latitude!!,
                        merchant.longitude!!,
                        item.uuid
                    )

                    // Skips items already spread or whose copy is already pending, compared by the
                    // items' equality, so repeated idle events at maximum zoom do not record the
                    // same swap twice.
                    if (!pendingAdded.contains(newClusterItem) && !pendingRemoved.contains(item)) {
                        clusterItems.remove(item)
                        clusterItems.add(newClusterItem)

                        pendingAdded.add(newClusterItem)
                        pendingRemoved.add(item)
                    }
                }
            }
        }

        // All items are removed and added again, then cluster() recomputes the clusters from the
        // current list.
        clusterManager.clearItems()
        clusterManager.addItems(clusterItems)
        clusterManager.cluster()
    }

    override fun navigateBack() {
        if (::bottomSheetBehavior.isInitialized) {
            // Hiding the sheet also clears the selection through the state listener set in
            // bindViews.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // While a search is in progress the sheet is hidden but the screen stays.
        if (!viewModel.searchInProgress) {
            findNavController().navigateUp()
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search -> {
                if (::bottomSheetBehavior.isInitialized) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
                // The validate action hides the sheet and turns on the around-me search; the home
                // arrow goes through navigateBack.
                viewModel.setAroundMeEnabled(true)
                true
            }
            android.R.id.home -> {
                navigateBack()
                true
            }
            else -> super.onMenuItemSelected(item)
        }
    }

    override fun onCameraMove() {
        val zoom = googleMap.cameraPosition.zoom
        val maxZoom = googleMap.maxZoomLevel

        /* Zooming out again: put back the items as they were before being spread */
        if (zoom < maxZoom && pendingAdded.isNotEmpty() && pendingRemoved.isNotEmpty()) {
            this.clusterItems.removeAll(pendingAdded)
            this.clusterItems.addAll(pendingRemoved)

            this.refreshClusters()

            pendingRemoved.clear()
            pendingAdded.clear()
        }
    }

    /*
     * Select a merchant marker from the map
     */
    override fun onClusterItemClick(clusterItem: MerchantClusterItem): Boolean {
        // Tapping the already selected marker neither restyles it nor refills the sheet.
        if (clusterItem != selectedItem) {
            setSelectedItem(clusterItem)
            updateBottomSheetForMerchant(clusterItem.merchant)
        }
        return false /* don't consume the event */
    }

    private fun setSelectedItem(item: MerchantClusterItem?) {
        // The old marker goes back to the normal style and the new one gets the selected style;
        // getMarker returns null for an item drawn inside a cluster, in which case no icon
        // changes.
        if (item != selectedItem) {
            selectedItem?.let {
                clusterRenderer.getMarker(it)?.setIcon(clusterRenderer.updateMarkerStyle(it, false))
            }
            item?.let {
                clusterRenderer.getMarker(it)?.setIcon(clusterRenderer.updateMarkerStyle(it, true))
            }
            selectedItem = item
        }
    }

    /**
     * Fills the activity's bottom sheet views for one merchant and expands the sheet; map marker
     * taps and list row taps (through the adapter callback) both call it.
     */
    private fun updateBottomSheetForMerchant(merchant: Merchant) {
        val activity = activity
        var coordinatorLayout: CoordinatorLayout? = null
        // Snackbars for a missing app are shown only when the activity provides a coordinator
        // layout.
        if (activity is ViewsProvider) coordinatorLayout = activity.coordinatorLayout

        activity?.let {
            it.requireViewById<TextView>(R.id.merchantSheetTypeTextView).text =
                MERCHANT_ICON_BY_CATEGORY[merchant.category]?.let(it::getString)
            it.requireViewById<TextView>(R.id.merchantSheetNameTextView).text = merchant.name
            if (merchant.hasLatitudeAndLongitude()) {
                it.requireViewById<ImageButton>(R.id.merchantSheetItineraryImageView).visibility =
                    View.VISIBLE
                it.requireViewById<ImageButton>(R.id.merchantSheetItineraryImageView)
                    .setOnClickListener {
                        // For coordinates 48.85 and 2.35 this builds
                        // "geo:48.85,2.35?q=48.85,2.35", a point with a labelled query at the same
                        // place.
                        val position = "${merchant.latitude},${merchant.longitude}"
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$position?q=$position")))
                        } catch (e: ActivityNotFoundException) {
                            coordinatorLayout?.let { layout ->
                                Snackbar.make(layout, e.localizedMessage.orEmpty(), Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }
            } else {
                // INVISIBLE keeps the button's space, so the sheet layout does not shift between
                // merchants.
                it.requireViewById<ImageButton>(R.id.merchantSheetItineraryImageView).visibility =
                    View.INVISIBLE
            }

            val button = it.requireViewById<MaterialButton>(R.id.merchantSheetPhoneButton)
            button.text = formatPhoneNumber(merchant.phoneNumber)
            button
                .setOnClickListener { view ->
                    try {
                        // The number dialled is the button's displayed text, i.e. the formatted
                        // phone number.
                        it.startActivity(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:${(view as MaterialButton).text}"))
                        )
                    } catch (e: ActivityNotFoundException) {
                        coordinatorLayout?.let { layout ->
                            Snackbar.make(layout, e.localizedMessage.orEmpty(), Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            it.requireViewById<TextView>(R.id.merchantSheetLocationFirstLineTextView).text =
                merchant.firstLineFormattedAddress
            it.requireViewById<TextView>(R.id.merchantSheetLocationSecondLineTextView).text =
                merchant.secondLineFormattedAddress
            it.requireViewById<TextView>(R.id.merchantSheetDistanceTextView).text =
                merchant.getFormattedDistance(requireContext())
        }

        // The sheet is expanded only if not already expanded.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCameraIdle() {
        // After the first idle following a load, every further idle shows the refresh-area button
        // and marks the camera as moved.
        if (hasShownList) {
            viewModel.showRefreshAreaButton.value = true
            viewModel.hasMovedCamera = true
            if (selectedItem != null) {
                // A merchant is selected, so its sheet is collapsed rather than left over the
                // moved map.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        } else if (::lstMerchants.isInitialized) {
            hasShownList = true
        }

        val zoom = googleMap.cameraPosition.zoom
        val maxZoom = googleMap.maxZoomLevel

        // Spreading of items sharing a position is run only once the camera settles at maximum
        // zoom.
        if (zoom >= maxZoom) {
            refreshClusters()
        }

        clusterManager.onCameraIdle()
    }

    override fun bindViews() {
        super.bindViews()

        if (!isOnline(requireContext())) return

        // A hidden sheet clears both the map selection and the list selection; notifyItemChanged
        // redraws the formerly selected row, and a row no longer in the items (index -1) is
        // skipped.
        bottomSheetBehavior.onStateChangedListener { newState ->
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                setSelectedItem(null)
                val selected = merchantsAdapter.selectedItem
                if (selected != null) {
                    val selectedPosition = merchantsAdapter.items.indexOf(selected)
                    if (selectedPosition > -1) {
                        merchantsAdapter.notifyItemChanged(selectedPosition)
                    }
                    merchantsAdapter.selectedItem = null
                }
            }
        }

        // Each button flips the list and map visibility and shows only the button for switching
        // back.
        val switchListener = View.OnClickListener {
            val showList = !binding.merchantsRecyclerView.isVisible
            binding.merchantsRecyclerView.isVisible = showList
            binding.merchantsMap.isVisible = !showList
            binding.merchantsSwitchToListButton.isVisible = !showList
            binding.merchantsSwitchToMapButton.isVisible = showList
        }
        binding.merchantsSwitchToListButton.setOnClickListener(switchListener)
        binding.merchantsSwitchToMapButton.setOnClickListener(switchListener)

        binding.merchantsRefreshAreaButton.setOnClickListener {
            val bounds = googleMap.projection.visibleRegion.latLngBounds
            // The radius reaches from the centre to a corner, so it covers the visible map.
            viewModel.loadForArea(
                bounds.center.latitude,
                bounds.center.longitude,
                bounds.center.distanceWith(bounds.northeast).toInt()
            )
        }

        binding.merchantsRelocateImageButton.setOnClickListener {
            // The location field is cleared before the around-me search is turned on again.
            binding.layoutMerchantsSearchRootLayout.searchLocationEditText.text = null
            viewModel.setAroundMeEnabled(true)
        }

        // Returning true marks each editor action as handled by the listener.
        val searchAction = TextView.OnEditorActionListener { _, _, _ -> true }

        /* Assign search actions on both location and name searches */
        binding.layoutMerchantsSearchRootLayout.searchLocationEditText.setOnEditorActionListener(searchAction)
        binding.layoutMerchantsSearchRootLayout.searchMerchantNameEditText.setOnEditorActionListener(searchAction)
    }

    private var defaultMenuRes: Int? = R.menu.menu_search

    /**
     * The base class reads the menu resource to inflate from here.
     */
    override fun getMenuResId() = defaultMenuRes

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, so the root view is not attached at this point.
        _binding = FragmentJaltebexMerchantsBinding.inflate(inflater)
        val rootView = binding.root

        if (!isOnline(requireContext())) return rootView

        /* Create a SupportMapFragment and add it to the Map View */
        if (!::supportMapFragment.isInitialized) {
            supportMapFragment = SupportMapFragment()
            childFragmentManager.beginTransaction()
                .add(R.id.merchantsMap, supportMapFragment, "map_fragment")
                .commit()
            supportMapFragment.getMapAsync(this)
        }

        return rootView
    }

    override fun setupActionBar() {
        super.setupActionBar()

        if (!isOnline(requireContext())) return

        /* Map is already loaded, handle previous location launch */
        if (::googleMap.isInitialized && viewModel.listState.value?.contains(MerchantSearchViewModel.SearchTask.GET_LAST_LOCATION) == false) {
            viewModel.setSearchTask(MerchantSearchViewModel.SearchTask.GET_LAST_LOCATION)
            requestLocationPermission()
        }

        binding.layoutMerchantsSearchRootLayout.searchLocationEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.layoutMerchantsSearchRootLayout.searchMerchantNameEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH

        /* Create the Bottom Sheet Behavior */
        val viewsProvider = requireActivity() as ViewsProvider
        bottomSheetBehavior = BottomSheetBehavior.from(viewsProvider.contentLayout)

        val bottomSheetContainer = viewsProvider.frameContainer

        // The container is emptied before inflating so it holds a single merchant sheet each time
        // this runs.
        bottomSheetContainer.removeAllViews()
        layoutInflater.inflate(R.layout.layout_jaltebex_bottom_sheet_merchant, bottomSheetContainer)

        activity?.findViewById<ImageButton>(R.id.imageViewCloseBottomSheet)?.contentDescription =
            getString(R.string.bottom_sheet_merchant_close_content_description)

        // The adapter calls updateBottomSheetForMerchant when a merchant row is chosen.
        merchantsAdapter = MerchantsAdapter(requireContext(), ::updateBottomSheetForMerchant)

        binding.merchantsRecyclerView.adapter = merchantsAdapter

        /* One chip per label, with the icon of the first category having it */
        val chips = LinkedHashMap<Int, Int>()
        MERCHANT_ICON_BY_CATEGORY.forEach { labelByCategory ->
            ICON_BY_CATEGORY[labelByCategory.key]?.let {
                if (!chips.containsKey(labelByCategory.value)) {
                    chips[labelByCategory.value] = it
                }
            }
        }

        chips.forEach { (label, icon) ->
            SelectableChip(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.ThemeOverlay_AppTheme_Chip_Merchant
                )
            )
                .apply {
                    setText(label)
                    setChipIconResource(icon)

                    // The label resource id is what the view model receives for the checked
                    // category.
                    setOnCheckedChangeListener { _, isChecked ->
                        viewModel.onCategoryChecked(label, isChecked)
                    }
                }
                .also {
                    binding.merchantsFiltersChipGroup.addView(it)
                }
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        if (!isOnline(requireContext())) return

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            switchVisibility(loading, binding.progressBarMerchants)
        }

        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            if (error != null) Snackbar.make(rootLayout, if (error == MerchantSearchViewModel.ValidationError.REQUIRED) R.string.store_locator_required_city else R.string.store_locator_invalid_city, Snackbar.LENGTH_LONG).show()
        }

        viewModel.merchantsEvent.observe(viewLifecycleOwner) { merchants ->
            lstMerchants = merchants
            // Merchants without coordinates stay in the list but get no map item; each item gets a
            // fresh random UUID, which spread copies keep.
            clusterItems = merchants
                .filter { it.hasLatitudeAndLongitude() }
                .map { MerchantClusterItem(it, it.latitude!!, it.longitude!!, UUID.randomUUID()) }
                .toMutableList()
            merchantsAdapter.setMerchants(viewModel.lastSearchName.value, merchants)
            // The pending lists refer to the replaced items, so they are dropped before the new
            // items are clustered.
            pendingRemoved.clear()
            pendingAdded.clear()
            refreshClusters()
        }

        // A city without merchants moves the map to the city
        viewModel.coordinates.observe(viewLifecycleOwner, MerchantsCameraMover(this)::invoke)

        viewModel.aroundMeText.observe(viewLifecycleOwner) { text ->
            binding.layoutMerchantsSearchRootLayout.searchLocationEditText.setText(text)
        }

        viewModel.showRefreshAreaButton.observe(viewLifecycleOwner) { visible ->
            switchVisibility(visible, binding.merchantsRefreshAreaButton)
        }

        viewModel.searchTitle.observe(viewLifecycleOwner) { setLocationText(it) }

        viewModel.lastSearchName.observe(viewLifecycleOwner) { name ->
            merchantsAdapter.setMerchants(name, lstMerchants)
            if (name != null) {
                /* Uncheck every category chip without triggering its listener */
                binding.merchantsFiltersChipGroup.children
                    .filter { it is SelectableChip }
                    .map { it as SelectableChip }
                    .forEach { chip ->
                        val listener = chip.getOnCheckedChangeListener()
                        // The listener is detached while unchecking so the view model is not told
                        // of category changes, then put back.
                        chip.setOnCheckedChangeListener(null)
                        chip.isChecked = false
                        chip.setOnCheckedChangeListener(listener)
                    }
            }
        }
    }

    /**
     * The base class receives this fragment's single view model.
     */
    override fun getViewModels(): Array<out ListViewModel<*>> = arrayOf(viewModel)

    override fun onLastSearchSelected(
        merchant: LastMerchantSearch
    ) {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
