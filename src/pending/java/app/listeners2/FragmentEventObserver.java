/*
 * Bridges an androidx lifecycle Observer to an l_2 callback: each value delivered to onChanged is
 * passed straight to callback.invoke, and the return value is dropped. The instance holds no
 * mutable state, so the same object may be registered more than once. What happens to each value
 * depends only on the callback.
 */
package app.listeners2;

import androidx.lifecycle.Observer;

import ci.l_2;

/**
 * Observer that forwards every value to the wrapped callback; kind only tells
 * the different call sites apart.
 */
public final class FragmentEventObserver implements Observer {
    /**
     * Read only by the switch in onChanged; values 0 to 28 have their own case and all others
     * reach default, all with the same effect.
     */
    public final int kind;
    /**
     * Not null-checked here; a null callback makes onChanged throw NullPointerException.
     */
    public final l_2 callback;

    public FragmentEventObserver(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        l_2 observer = this.callback;
        // Example: kind 5 takes case 5 and kind 40 takes default; both call observer.invoke(obj)
        // exactly once and return.
        switch (this.kind) {
            case 0:
                observer.invoke(obj);
                return;
            case 1:
                observer.invoke(obj);
                return;
            case 2:
                observer.invoke(obj);
                return;
            case 3:
                observer.invoke(obj);
                return;
            case 4:
                observer.invoke(obj);
                return;
            case 5:
                observer.invoke(obj);
                return;
            case 6:
                observer.invoke(obj);
                return;
            case 7:
                observer.invoke(obj);
                return;
            case 8:
                observer.invoke(obj);
                return;
            case 9:
                observer.invoke(obj);
                return;
            case 10:
                observer.invoke(obj);
                return;
            case 11:
                observer.invoke(obj);
                return;
            case 12:
                observer.invoke(obj);
                return;
            case 13:
                observer.invoke(obj);
                return;
            case 14:
                observer.invoke(obj);
                return;
            case 15:
                observer.invoke(obj);
                return;
            case 16:
                observer.invoke(obj);
                return;
            case 17:
                observer.invoke(obj);
                return;
            case 18:
                observer.invoke(obj);
                return;
            case 19:
                observer.invoke(obj);
                return;
            case 20:
                observer.invoke(obj);
                return;
            case 21:
                observer.invoke(obj);
                return;
            case 22:
                observer.invoke(obj);
                return;
            case 23:
                observer.invoke(obj);
                return;
            case 24:
                observer.invoke(obj);
                return;
            case 25:
                observer.invoke(obj);
                return;
            case 26:
                observer.invoke(obj);
                return;
            case 27:
                observer.invoke(obj);
                return;
            case 28:
                observer.invoke(obj);
                return;
            default:
                observer.invoke(obj);
                return;
        }
    }
}
