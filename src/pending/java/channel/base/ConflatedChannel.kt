/*
 * Open, non-abstract channel class that adds nothing to BaseChannel.
 */
package channel.base

internal open class ConflatedChannel<E : Any> : BaseChannel<E>()
