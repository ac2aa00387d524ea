/*
 * Empty abstract subclass of ChannelBase whose element type must be non-null.
 */
package channel.base

internal abstract class BaseChannel<E : Any> : ChannelBase<E>() {

}
