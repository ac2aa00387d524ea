/*
 * Provider whose get asks the stored runtime, held as a TransportProvider, for a transport under a
 * fixed name with proto encoding and the default transformer; get keeps no result, so each call
 * asks again.
 */
package app.codec;

import inject.Provider;
import runtime.TransportRuntime;
import transforms.FragmentExtensions;
import transport.Encoding;
import transport.TransportProvider;

public final class TransportFactory implements Provider {
    public final TransportProvider transport;

    @Override
    public final Object get() {
        return this.transport.getTransport(
                "FIREBASE_ML_SDK",
                new Encoding("proto"),
                FragmentExtensions.DEFAULT_TRANSFORMER);
    }

    public TransportFactory(TransportRuntime runtime) {
        this.transport = runtime;
    }
}
