/*
 * Holds one mutable value shared between threads and stores null as a marker object. A version
 * counter tracks updates: it is odd while a write is settling and even once that write has
 * finished.
 */
package coroutine.state

import base.StateBase
import dialog.DialogHolder

class StateHolder<T>(value: Any?) : StateBase(), MutableState<T> {

    @Volatile
    private var _state: Any? = value

    override var value: T
        get() {
            return unbox(this._state)
        }
        set(value) {
            val newState = value ?: DialogHolder.NULL_MARKER
            var curSequence: Int
            synchronized(this) {
                if (this._state == newState) return
                this._state = newState
                curSequence = this.version
                // An odd version means another update is in progress; bump it and let that one finish.
                if (curSequence and 1 != 0) {
                    curSequence += 2
                    this.version = curSequence
                    return
                }
                curSequence++
                this.version = curSequence
            }
            // For example, from version 0 a write makes it 1 and this loop sets it to 2. If
            // another write bumps 1 to 3 in the meantime, the loop adopts 3 and ends at 4.
            while (true) {
                synchronized(this) {
                    val current = this.version
                    if (current == curSequence) {
                        curSequence++
                        this.version = curSequence
                        return
                    }
                    curSequence = current
                }
            }
        }

    var version = 0

    private fun unbox(value: Any?): T {
        return if (value === DialogHolder.NULL_MARKER) null as T else value as T
    }
}
