/*
 * Connects an androidx lifecycle Observer to an l_2 callback, forwarding every value passed to
 * onChanged to callback.invoke and ignoring its return value. Both fields are final and set once
 * in the constructor, so behaviour is fixed from creation. The class keeps no other state and
 * checks nothing before forwarding.
 */
package app.listeners2;

import androidx.lifecycle.Observer;

import ci.l_2;

/**
 * Observer that forwards every value to the wrapped callback; kind only tells
 * the different call sites apart.
 */
public final class LoginAwareObserver implements Observer {
    /**
     * Only the switch in onChanged reads kind; cases 0 to 28 and default each make one identical
     * invoke call, so kind has no effect on what is forwarded.
     */
    public final int kind;
    public final l_2 callback;

    /**
     * Neither argument is validated; a null callback only fails, with NullPointerException, when
     * onChanged runs.
     */
    public LoginAwareObserver(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        l_2 observer = this.callback;
        // Example: kind -1 matches no case and goes to default, while kind 28 matches the last
        // case; either way obj, even null, goes to invoke unchanged.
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
