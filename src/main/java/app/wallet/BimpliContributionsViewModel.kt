/*
 * Loads marketing content for display: a single marketing item and the list of home-screen banner
 * items. Each is fetched from the repository and published through its own LiveData. Each request
 * is handed to the base class's subscribeItem under its own BimpliSlot, so the two loads are
 * tracked separately.
 */
package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.benefits.BimpliMarketingRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import fr.telrador.benefits.common.model.telrador.Optional
import timber.log.Timber
import io.reactivex.Scheduler as n_2

class BimpliContributionsViewModel(
    private val bimpliContributionsRepository : BimpliMarketingRepository,
    mainScheduler: n_2
) : ListViewModel<BimpliContributionsViewModel.BimpliSlot>(mainScheduler) {

    enum class BimpliSlot {
        BIMPLI_MARKETING_ITEM,
        BIMPLI_HEADLINE_BANNERS
    }

    private val mutableMarketingItem = MutableLiveData<BimpliContributionItem>()
    val marketingItem : LiveData<BimpliContributionItem> = mutableMarketingItem
	
    private val mutableHeadlineBanners = MutableLiveData<List<BimpliContributionItem>>()
    val headlineBanners : LiveData<List<BimpliContributionItem>> = mutableHeadlineBanners
			
	fun loadContent() {
        // The fresh item arrives wrapped in Optional. Only an Optional.Some yields its element,
        // and any other value posts null, which clears marketingItem. postValue is used because
        // the callback may run off the main thread. Errors are only logged.
        subscribeItem(bimpliContributionsRepository.getBimpliMarketingItemFresh()
            .doAfterSuccess { mutableMarketingItem.postValue((it as? Optional.Some<BimpliContributionItem>)?.element) }
            .doOnError { Timber.e("onError $it") },
            BimpliSlot.BIMPLI_MARKETING_ITEM)
			
		// The repository filters for BANNER items on the HOME screen, and the resulting list is
		// posted as is. An empty list still replaces the previous banners.
		subscribeItem(bimpliContributionsRepository.
            getBimpliMarketingItems(BimpliContributionItem.Type.BANNER, BimpliContributionItem.Screen.HOME)
            .doAfterSuccess { mutableHeadlineBanners.postValue(it) }
            .doOnError { Timber.e("onError $it") },
            BimpliSlot.BIMPLI_HEADLINE_BANNERS)
    }
}
