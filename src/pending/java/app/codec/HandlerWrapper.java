/*
 * Exposes a Wrapper's target, cast to HandlerImpl once, at construction.
 */
package app.codec;

import holders.Wrapper;

public final class HandlerWrapper {

    public final HandlerImpl handler;

    public HandlerWrapper(Wrapper wrapper) {
        this.handler = (HandlerImpl) wrapper.target;
    }
}
