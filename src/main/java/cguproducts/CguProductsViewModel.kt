package cguproducts

import androidx.lifecycle.MutableLiveData
import app.benefits.CguRepository
import app.benefits.UserTermsLoader
import app.ui.base.ListViewModel
import io.reactivex.Scheduler

/** The terms of the user's products, as HTML. */
class CguProductsViewModel(
    private val cguRepository: CguRepository,
    private val mainScheduler: Scheduler
) : ListViewModel<CguProductsViewModel.CguLoadAction>(mainScheduler) {

    enum class CguLoadAction {
        GET
    }

    val productsMessage = MutableLiveData<String>()

    fun getUserTermsFromApi() {
        // The meal card's terms and the gift cards', then the mobility card's for a mobility user
        val terms = cguRepository.userRepository.getCachedAuthenticatedUser().flatMap(UserTermsLoader(cguRepository)::invoke)
        subscribeItem(terms.observeOn(mainScheduler).doOnSuccess { productsMessage.value = it as String }, CguLoadAction.GET)
    }
}
