/*
 * Builds an EncryptedLoginStore from the scope's Android context and ignores the parameters.
 */
package app.di.modules

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.EncryptedLoginStore

object AppServiceFactory {
    fun create(scope: Scope, parameters: ParametersHolder): EncryptedLoginStore {
        return EncryptedLoginStore(scope.androidContext())
    }
}
