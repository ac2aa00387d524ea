package app.benefits

import fr.telrador.benefits.common.model.telrador.PatchUserContact
import fr.telrador.benefits.common.model.telrador.PatchUserContactsBody
import fr.telrador.benefits.common.model.open.User
import api.TokenRevocationApi
import api.UserApi
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import app.session.Clearable
import app.session.LoginStore

class UserRepository(
    private val cacheManagers: List<Clearable>,
    val userApi: UserApi,
    val tokenApi: TokenRevocationApi,
    private val userLoginCache: LoginStore,
    val ioScheduler: Scheduler) {

    /**
     * Clears each cache manager in list order; concatMap starts the next logOut only after the
     * previous one completes, and the first failure stops the rest.
     */
    fun logOut(): Completable {
        return Observable.fromIterable(cacheManagers)
            .concatMapCompletable { CacheManagerSelector()(it) }
    }

    /**
     * Reuses the cached user, so the user is fetched only when none is held.
     */
    fun acceptCgu(version: String): Completable {
        return getCachedAuthenticatedUser()
            .flatMapCompletable(CguAcceptanceMapper(this, version))
            .subscribeOn(ioScheduler)
    }

    fun patchUserContacts(
        userContacts: Array<PatchUserContact>
    ): Completable {
        // Errors go through ContactsPatchErrorMapper, which decides what the caller receives.
        return userApi
            .updateUserContacts(PatchUserContactsBody(userContacts))
            .onErrorResumeNext { ForbiddenErrorHandler(it) }
            // The next read fetches the user with the contacts as patched.
            .doOnComplete { cachedUser = null }
            .subscribeOn(ioScheduler)
    }

    enum class UserPlan {
        BASE,
        JALTEBEX_PLUS,
        CAGNOTTE
    }

    class PhoneNumberForbiddenException : RuntimeException("Phone number forbidden")

    var cachedUser: Single<User>? = null

    /** The cached user under the name that the add-product pages clear it by. */
    var data: Single<User>? by this::cachedUser

    /** The signed-in user, as the card's details page follows it. */
    fun observeUser(): io.reactivex.Observable<User> = getCachedAuthenticatedUser().toObservable()

    // The request is shared until it fails; an error clears it so the next call fetches again
    fun getCachedAuthenticatedUser(): Single<User> {
        if (cachedUser == null) {
            Timber.d("----- getCachedAuthenticatedUser == null -----")
            cachedUser =
                userApi
                    .getUser()
                    .cache()
                    .map {
                        // cache() sits before map, so this runs for every subscriber and rewrites
                        // the stored login each time.
                        val user = User(it)
                        userLoginCache.setLogin(user.login)
                        user
                    }
                    .doOnError {
                        Timber.d("----- getCachedAuthenticatedUser doOnError {${it.message}}")
                        cachedUser = null
                    }.subscribeOn(ioScheduler)
        }
        return cachedUser!!
    }
}
