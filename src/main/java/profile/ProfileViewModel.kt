package profile

import androidx.lifecycle.MutableLiveData
import app.benefits.EmployeeRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.Employee
import io.reactivex.Scheduler as MainScheduler
import android.app.Activity
import api.AuthStateStore
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.buildIntent
import fr.telrador.benefits.ui.phonemandatory.PhoneMandatoryActivity
import fr.telrador.benefits.ui.common.tools.goToOnBoarding
import fr.telrador.benefits.ui.common.tools.goToRemoteStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.component.get
import android.content.Context
import android.net.Uri
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest

class ProfileViewModel(
    val employeeRepository: EmployeeRepository,
    mainScheduler: MainScheduler
) : ListViewModel<ProfileViewModel.ProfileAction>(mainScheduler), KoinComponent {

    private val remoteConfigManager: RemoteConfigManager by inject()

    /**
     * Routes the splash screen: to the remote status when the remote configuration blocks the
     * version, deprecates it or announces a maintenance; else to the onboarding when nobody is
     * signed in; else to the home shell, through the mandatory mobile number's check.
     */
    fun checkAppForUpdates(activity: Activity) {
        when {
            remoteConfigManager.getRemoteStatus() != null -> activity.goToRemoteStatus()
            !AuthStateStore.getInstance(activity).getState().isAuthorized -> activity.goToOnBoarding()
            // The check's screen passes on the splash's navigation id or deep link to the shell.
            else -> activity.startActivity(activity.buildIntent(PhoneMandatoryActivity::class.java)).also { activity.finish() }
        }
    }

    enum class ProfileAction {
        FETCH_EMPLOYEE,
    }

    /**
     * employee exposes this same instance.
     */
    var mutableEmployee = MutableLiveData<Employee>()
    val employee: MutableLiveData<Employee> = mutableEmployee

    /**
     * Exchanges the authorisation code that the sign-in page redirected with, and the request's
     * code verifier, at the sign-in server's token endpoint, and keeps the resulting state: the
     * user is then signed in.
     */
    /** Whether the last sign-in left an authorised state. */
    val authorized = MutableLiveData<Boolean>()

    fun login(code: String, codeVerifier: String?) {
        val context = get<Context>()
        val idpUrl = getKoin().getProperty("API_TELRADOR_IDP_URL", "https://auth.example/api/oauth/")
        val configuration = AuthorizationServiceConfiguration(Uri.parse(idpUrl + "authorize"), Uri.parse(idpUrl + "token"))
        val request = TokenRequest.Builder(configuration, "YOUR_CLIENT_ID")
            .setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
            .setAuthorizationCode(code)
            .setCodeVerifier(codeVerifier)
            .setRedirectUri(Uri.parse("benefits://accueil"))
            .build()
        val service = AuthorizationService(context)
        service.performTokenRequest(request) { response, exception ->
            service.dispose()
            val state = AuthState(configuration)
            state.update(response, exception)
            AuthStateStore.getInstance(context).saveState(state)
            authorized.postValue(state.isAuthorized)
        }
    }

    fun loadEmployee() {
        subscribeItem(employeeRepository.getEmployee()
            .doOnSuccess { mutableEmployee.postValue(it) }
            .doOnError { _: Throwable ->
                mutableEmployee.postValue(null)
            }, ProfileAction.FETCH_EMPLOYEE)
    }
}
