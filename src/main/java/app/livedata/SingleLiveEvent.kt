/*
 * Delivers each value set on it at most once to each registered observer. Every observer is
 * wrapped in an ObserverWrapper kept in a set. setValue marks all wrappers pending before passing
 * the value to LiveData. A wrapper forwards a change only while pending and then clears the flag,
 * so LiveData's redelivery of the current value is swallowed, for example when an owner becomes
 * active again or an observer is newly added.
 */
package app.livedata

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class SingleLiveEvent<T : Any?> : MediatorLiveData<T>() {

    private val observers = ArraySet<ObserverWrapper<T>>()
    private val mode = 1
    private var dispatchPending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Registering the same observer again is ignored. The check compares the wrapped observer
        // by identity.
        if (observers.any { it.observer === observer }) {
            return
        }

        ObserverWrapper(observer).let {
            if (dispatchPending) {
                dispatchPending = false
                it.pending = true
            }

            observers.add(it)
            super.observe(owner, it)
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        if (observers.any { it.observer === observer }) {
            return
        }

        ObserverWrapper(observer).let {
            observers.add(it)
            super.observeForever(it)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Removal accepts either the wrapper itself or the observer originally passed in. The
        // second case looks up the matching wrapper in the set.
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        with(observers.iterator()) {
            forEach {
                if (it.observer == observer) {
                    remove()
                    super.removeObserver(it)
                    return
                }
            }
        }
    }

    override fun setValue(t: T?) {
        // in mode 2 a value set while nobody observes is kept for the next observer
        if (mode == 2 && observers.isEmpty()) {
            dispatchPending = true
        }

        // Every wrapper is flagged before super.setValue dispatches, so each observer gets exactly
        // this one delivery.
        for (i in observers.iterator()) {
            i.pending = true
        }

        super.setValue(t)
    }

    private class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {

        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
