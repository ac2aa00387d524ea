/*
 * Wraps one l_2 callback so it can be passed where any of three interfaces is expected. accept and
 * d hand the value to callback.invoke and drop its result, while apply hands it over and returns
 * the result. Both fields are final and set only in the constructor, so one instance can serve all
 * three roles at once without any shared mutable state.
 */
package app.listeners2;

import ci.l_2;

/**
 * Adapts a callback to the consumer, function and listener interfaces; kind only
 * tells the different call sites apart.
 */
public final class CallbackFunctionAdapter implements xg.e_2, xg.c_2, u6.f_2 {
    /**
     * Selects a switch branch in each method, but every branch, default included, makes the same
     * invoke call, so any int works; for example kind 12 matches no case in accept, falls to
     * default and still forwards obj.
     */
    public final int kind;
    public final l_2 callback;

    /**
     * callback is stored unchecked; a null one surfaces as a NullPointerException on the first
     * accept, apply or d call.
     */
    public CallbackFunctionAdapter(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        l_2 observer = this.callback;
        switch (this.kind) {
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
            case 11:
                observer.invoke(obj);
                return;
            default:
                observer.invoke(obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        l_2 function = this.callback;
        switch (this.kind) {
            case 0:
                return function.invoke(obj);
            case 5:
                return function.invoke(obj);
            case 10:
                return function.invoke(obj);
            case 13:
                return function.invoke(obj);
            case 15:
                return function.invoke(obj);
            case 16:
                return function.invoke(obj);
            default:
                return function.invoke(obj);
        }
    }

    @Override
    public final void d(Object obj) {
        l_2 observer = this.callback;
        switch (this.kind) {
            case 14:
                observer.invoke(obj);
                return;
            default:
                observer.invoke(obj);
                return;
        }
    }
}
