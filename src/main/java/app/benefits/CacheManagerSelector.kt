/*
 * Calls logOut on the given Clearable and returns its Completable.
 */
package app.benefits

import io.reactivex.Completable
import app.session.Clearable

class CacheManagerSelector: (Clearable) -> Completable {

    override fun invoke(cacheManager: Clearable) = cacheManager.logOut()
}
