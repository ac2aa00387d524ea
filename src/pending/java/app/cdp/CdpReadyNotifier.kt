/*
 * Tells a CDP ready listener that its module is ready, casting the generic module to
 * CdpModuleInterface, which throws for any other module type.
 */
package app.cdp

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.cdp.CdpModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.cdp.CdpModuleReadyListener

object CdpReadyNotifier {
    @JvmStatic
    fun notifyReady(listener: CdpModuleReadyListener, module: ModuleInterface) {
        listener.ready(module as CdpModuleInterface)
    }
}
