package coroutine.state

import base.StateBase

class RingBuffer<T>(val capacity: Int, head: Int, tail: Int) : StateBase() {

    var buffer: Array<Any?>? = null

    var head = 0L

    var tail = 0L

    var size = 0

    /**
     * The smaller of head and tail.
     */
    val readableSize: Long
        get() = head.coerceAtMost(tail)

    // Copies the first `capacity` entries from the old buffer into a new one of `size` slots (a power of two).
    fun expandBuffer(capacity: Int, size: Int, buffer: Array<Any?>?): Array<Any?> {
        // Rejects a size that overflowed to zero or below before allocating.
        check(size > 0) { "Buffer size overflow" }
        return arrayOfNulls<Any?>(size).also { array ->
            this.buffer = array
            if (buffer == null) return@also
            readableSize.let { head ->
                repeat(capacity) { offset ->
                    val target = (head + offset).toInt()
                    // Masking with size minus one wraps only for power-of-two sizes; index 9 in 8
                    // slots maps to slot 1.
                    array[target and (size - 1)] = buffer[target and (buffer.size - 1)]
                }
            }
        }
    }
}
