package app.session

/**
 * Cleaner interface to define logOut method.
 */
interface Clearable {

    /**
     * Clears all local cached data.
     */
    fun logOut(): io.reactivex.Completable
}
