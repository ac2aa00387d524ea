/*
 * Combines Closeable and Disposable with a lifecycle observer, so close runs when an observed
 * lifecycle reaches ON_DESTROY; declaring close without a throws clause drops Closeable's checked
 * IOException.
 */
package app.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.common.Disposable;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, Disposable {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
