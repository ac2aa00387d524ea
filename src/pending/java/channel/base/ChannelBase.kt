package channel.base

import channel.diagnostics.ChannelDiagnostics
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Abstract channel root that holds a volatile close-handler slot. Its final toString runs
 * ChannelDiagnostics.describe first.
 */
internal abstract class ChannelBase<E : Any> {

    @Volatile
    private var onCloseHandler: Any? = null

    // Builds the description, then returns the default string form
    final override fun toString(): String {
        ChannelDiagnostics.describe(this)
        return super.toString()
    }

    companion object {

        init {
            // This call fails during class initialization if onCloseHandler is renamed or stops
            // being volatile.
            AtomicReferenceFieldUpdater.newUpdater(ChannelBase::class.java, Any::class.java, "onCloseHandler")
        }
    }
}
