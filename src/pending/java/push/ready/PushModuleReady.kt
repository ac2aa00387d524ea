/*
 * Forwards a ready module to a push listener; a module that is not a push module makes the cast
 * throw ClassCastException.
 */
package push.ready

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

object PushModuleReady {
    @JvmStatic
    fun dispatchReady(listener: PushModuleReadyListener, module: ModuleInterface) {
        listener.ready(module as PushModuleInterface)
    }
}
