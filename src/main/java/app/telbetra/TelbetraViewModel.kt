/*
 * Loads three independent pieces of the provider's data: eligibility state, the locally stored
 * wallet, and a single sign-on URL. Each load builds a reactive stream from the repository, posts
 * every emitted value into its own LiveData, and hands the stream to the ListViewModel's
 * subscribeItem tagged with a Section. Screens observe state and wallet as ongoing values, and sso
 * as a one-shot event.
 */
package app.telbetra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.benefits.AccessTokenExtractor
import app.benefits.ErrorLogger2
import app.benefits.TelbetraEligibilityUseCase
import app.benefits.TelbetraProviderChecker
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.equipment.GetSsoRequestBody
import fr.telrador.benefits.common.model.telrador.TelbetraState
import fr.telrador.benefits.common.model.telbetra.TelbetraSSoNavigation
import fr.telrador.benefits.common.model.telbetra.TelbetraWallet
import io.reactivex.Scheduler as n_2

class TelbetraViewModel constructor(
    private val telbetraRepository: TelbetraEligibilityUseCase,
    mainScheduler: n_2
) :
    ListViewModel<TelbetraViewModel.Section>(mainScheduler) {
    /**
     * These are the tags passed to subscribeItem, one for each kind of load.
     */
    enum class Section {
        ELIGIBILITY,
        WALLET,
        SSO,
    }

    /**
     * The mutable holders stay private, and only the read-only LiveData views are exposed, so
     * posting values is limited to this class.
     */
    private val mutableState = MutableLiveData<TelbetraState>()
    val state: LiveData<TelbetraState> = mutableState
    private val mutableWallet = MutableLiveData<TelbetraWallet>()
    val wallet: LiveData<TelbetraWallet> = mutableWallet
    /**
     * The SSO URL is a SingleLiveEvent, so a URL is delivered as a one-off event rather than kept
     * as lasting state like wallet and state.
     */
    private val mutableSso = SingleLiveEvent<String>()
    val sso: SingleLiveEvent<String> = mutableSso

    fun loadWallet() {
        // The wallet is read from the local DAO and then passed through TelbetraProviderChecker.
        // ErrorLogger2 sees errors before subscribeItem does.
        val walletObservable =
            telbetraRepository.localStore.walletDao.loadWallet()
                .flatMap(TelbetraProviderChecker(telbetraRepository))
                .doOnError(ErrorLogger2)
                .subscribeOn(telbetraRepository.ioScheduler)
        // postValue may be called from any thread. If several wallets are posted before the main
        // thread runs, observers get only the latest one.
        subscribeItem(walletObservable.map { wallet: TelbetraWallet -> mutableWallet.postValue(wallet) }, Section.WALLET)
    }

    fun loadEligibility() {
        // No subscribeOn is applied here, so the stream runs on whatever scheduler
        // checkTelbetraEligibility itself sets up.
        val eligibility = telbetraRepository.checkTelbetraEligibility()
        subscribeItem(eligibility.map { state: TelbetraState -> mutableState.postValue(state) }, Section.ELIGIBILITY)
    }

    fun loadSso(navigationSSo: TelbetraSSoNavigation) {
        // The "TELBETRA" and "EMPLOYEE" strings are fixed; only navigationSSo.value changes per
        // call.
        val sso = telbetraRepository.equipmentAPI.updateSsoToken(
            "TELBETRA",
            GetSsoRequestBody("EMPLOYEE", navigationSSo.value)
        )
            .map(AccessTokenExtractor)
            .subscribeOn(telbetraRepository.ioScheduler)
        // Each emitted URL is posted to the sso event, and the SSO section tag goes to
        // subscribeItem.
        subscribeItem(sso.map { url: String -> mutableSso.postValue(url) }, Section.SSO)
    }

    /** The provider's help desk, opened through its single sign-on page. */
    fun showTechnicalSupport() = loadSso(TelbetraSSoNavigation.HELP_DESK)
}
