/*
 * Builds an EncryptedCustomerIdStore from the scope's Android context. The parameters are ignored.
 */
package app.di.modules

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.EncryptedCustomerIdStore

object FeatureServiceFactory {
    fun create(scope: Scope, parameters: ParametersHolder): EncryptedCustomerIdStore {
        return EncryptedCustomerIdStore(scope.androidContext())
    }
}
