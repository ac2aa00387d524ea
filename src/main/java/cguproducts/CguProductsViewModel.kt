package cguproducts

import androidx.lifecycle.MutableLiveData
import app.benefits.CguRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.open.CguType
import fr.telrador.benefits.common.model.telrador.ProductId
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/** The terms of the user's products, after the app's own, as HTML. */
class CguProductsViewModel(
    private val cguRepository: CguRepository,
    private val mainScheduler: Scheduler
) : ListViewModel<CguProductsViewModel.CguLoadAction>(mainScheduler) {

    enum class CguLoadAction {
        GET
    }

    val productsMessage = MutableLiveData<String>()

    fun getUserTermsFromApi() {
        val products = cguRepository.userRepository.getCachedAuthenticatedUser().flatMap { user ->
            Observable.fromIterable(listOfNotNull(ProductId.APZ.takeIf { user.apzHolder != null }, ProductId.MOB.takeIf { user.mobilityHolder != null }))
                .concatMapSingle { cguRepository.getProductTermsAndConditions(ProviderId.NIT, it) }
                .map { it.content.orEmpty() }.toList()
        }
        val terms = Single.zip(cguRepository.getEmployeeCgu(CguType.BASE.name), products) { employee, product ->
            cguRepository.buildHtmlContent(employee, product.joinToString("<br/><br/>").ifEmpty { null })
        }
        subscribeItem(terms.observeOn(mainScheduler).doOnSuccess { productsMessage.value = it }, CguLoadAction.GET)
    }
}
